/*
 * Shows a paged grid of call-screen backgrounds for one category taken from the fragment
 * arguments. Pages are requested from the activity-scoped view model when the view is created and
 * whenever the endless scroll listener reaches the end, and each list delivered through the view
 * model's bgs LiveData is passed through BgUtils.sortBgs and appended to the adapter's items.
 * Tapping an item opens its detail screen, by navigation inside ColorCallScreenActivity or through
 * a static opener otherwise, paired with a caller name and image chosen by position.
 */
package com.rennetec.launcherapp21.colorcallscreen.fragment

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rennetec.launcherapp21.colorcallscreen.activities.ColorCallScreenActivity
import com.rennetec.launcherapp21.colorcallscreen.models.BgModel

import callscreen.CallerData
import callscreen.R

import adapters.BgAdapter

import utils.BgUtils

import viewmodels.ColorCallScreenViewModel

import recycler.EndlessScrollListener
import recycler.OnItemClickListener

class CCSCategoryDetailsFragment(
) : CCSBaseFragment(), OnItemClickListener<BgModel> {
    lateinit var recyclerView: RecyclerView
    private var category: String? = null
    private val viewModel: ColorCallScreenViewModel by activityViewModels()
    private var adapter: BgAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ccs_category_details, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        // requireArguments throws when no arguments were set; the category string serves both as
        // the title and as the key for loading pages.
        category = requireArguments().getString("category")
        getColorCallScreenActivity().setTitle(category)
        adapter = BgAdapter(getColorCallScreenActivity())
        adapter!!.setOnItemClickListener(this)
        // The column count comes from the adapter so the grid matches the layout the adapter
        // expects.
        val layoutManager = GridLayoutManager(context, adapter!!.getSpanCount())
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setItemViewCacheSize(20)
        val scrollListener: EndlessScrollListener =
            object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                loadPage(page)
            }
        }
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.adapter = adapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is shared with the activity, so a list left from an earlier category
        // would be delivered to the new observer at once and appended; clearing it first means
        // that first delivery adds nothing.
        viewModel.getBgs().setValue(emptyList())

        viewModel.getBgs().observe(viewLifecycleOwner)
        { data -> onBgsLoaded(data)}
        loadPage(1)
    }

    private fun onBgsLoaded(data: List<BgModel>) {
        val existingData = adapter!!.getItems()
        // Each page is appended after the earlier ones, so sorting applies within a delivered
        // page, not across pages.
        existingData.addAll(BgUtils.sortBgs(data))
        adapter!!.setItems(existingData)
        adapter!!.hideLoading()
    }

    private fun loadPage(page: Int) {
        Log.d("MYM_ccs_CategoryDtlFrg", "PAGE: $page Category: $category")
        adapter!!.showLoading()
        // The view model takes a zero-based page index: scroll page 1 becomes 0, page 3 becomes 2.
        viewModel.loadBgs(Pair(page - 1, category!!))
    }

    companion object {}

    override fun onItemClick(bg: BgModel, position: Int) {
        // The position wraps over the caller names, so with 5 names position 7 takes index 2.
        val callerName = CallerData.callerNames[position % CallerData.callerNames.size]
        val resUri = buildResourceUri(getActivity() as Activity, position)
        if (activity is ColorCallScreenActivity) {
            val args = CCSBgDetailsFragment.createArgs(
                callerName,
                resUri,
                bg,
                CallerData.callerNumber,
                false
            )
            (activity as ColorCallScreenActivity).navController.navigate(R.id.ccsBgDetailsFragment, args)
            (activity as ColorCallScreenActivity).onNavigated()
        } else {
            // Outside ColorCallScreenActivity the raw position is passed instead of a prepared
            // name and URI, and the number comes from CallerData.getInstance() rather than the
            // static callerNumber.
            ColorCallScreenActivity.openBgDetails(
                activity,
                bg,
                position,
                CallerData.getInstance().number
            )
        }
    }

    private fun buildResourceUri(activity: Activity, position: Int): Uri {
        // Uses the same modulo wrap as the caller name, applied to the image list's own length.
        val callerImage = CallerData.callerImages[position % CallerData.callerImages.size]
        return Uri.parse("android.resource://" + activity.packageName + "/" + callerImage)
    }

}
