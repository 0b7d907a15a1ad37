/*
 * Lists call-screen background categories from a view model shared with the host activity, and
 * lets the user import their own picture as a background. onViewCreated binds an adapter to the
 * view model's data, switching between a loading indicator, the item list and an error toast
 * according to the load status. Tapping the import view opens a system image chooser through the
 * activity, so the picked result is delivered to the activity under REQUEST_PICK_IMAGE.
 * saveImageAndShowDetails takes a chosen Uri, copies its bytes into a new local file and navigates
 * to the background details screen with that file attached.
 */
package com.rennetec.launcherapp21.colorcallscreen.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.rennetec.launcherapp21.colorcallscreen.models.BgModel
import callscreen.R
import com.rennetec.launcherapp21.colorcallscreen.activities.ColorCallScreenActivity
import category.BgHelper
import category.CategoryAdapter
import java.io.FileOutputStream
import java.io.IOException
import state.LoadStatus
import storage.BgImageStorage
import viewmodel.CategoryViewModel
import helpers.FragmentStateChecker
import analytics.onClickTracker

class CCSCategoryFragment : CCSBaseFragment() {

    companion object {}

    private var recyclerView: RecyclerView? = null
    private var importImageView: View? = null
    /**
     * Scoped to the activity, so the same view model instance survives this fragment's view being
     * recreated and is shared with other fragments of that activity.
     */
    private val viewModel by activityViewModels<CategoryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_ccs_category, container, false)
        // The title is set every time the view is created, so coming back to this screen restores
        // it.
        getColorCallScreenActivity().title = getString(R.string.ccs_category_title)
        recyclerView = root.findViewById(R.id.category_recycler_view)
        importImageView = root.findViewById(R.id.import_image)
        importImageView?.onClickTracker("ccs_category_import_image_click") {
            openImagePicker()
        }
        return root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            getColorCallScreenActivity().finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = CategoryAdapter(activity)
        recyclerView?.adapter = adapter
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers; on ERROR the adapter keeps whatever
        // items it already had.
        viewModel.data.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                LoadStatus.LOADING -> {
                    adapter.showLoading()
                }
                LoadStatus.SUCCESS -> {
                    adapter.setItems(state.data)
                    adapter.hideLoading()
                }
                LoadStatus.ERROR -> {
                    adapter.hideLoading()
                    Toast.makeText(context, "error", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun openImagePicker() {
        // Nothing is launched when FragmentStateChecker.isDetached reports true for the host
        // activity.
        if (FragmentStateChecker.isDetached(activity)) return
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        // Started on the activity rather than the fragment, so the activity's onActivityResult
        // gets the result with this request code.
        activity?.startActivityForResult(
            Intent.createChooser(intent, getString(R.string.choose_image)),
            ColorCallScreenActivity.REQUEST_PICK_IMAGE,
        )
    }

    // Copies the picked image into a local file, then opens the background details screen for it
    fun saveImageAndShowDetails(uri: Uri?) {
        val fileModel = BgModel.create()
        // The target file is created before the Uri is read, so it exists even if reading then
        // fails.
        val localFile = BgImageStorage.createImageFile(context, fileModel)
        try {
            // A null uri makes !! throw, and that throw, like a failing openInputStream, lands in
            // the outer Throwable handler, which returns without navigating.
            val input = getColorCallScreenActivity().contentResolver.openInputStream(uri!!)
            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(localFile)
                // Each pass writes exactly the bytes read, so a 10,000-byte image is copied as
                // 4096, 4096 and 1808.
                val buffer = ByteArray(4 * 1024)
                var read: Int
                while (input!!.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.close()
                output.flush()
            } catch (e: IOException) {
                e.printStackTrace()
                input?.close()
                return
            } finally {
                output?.close()
            }
            input?.close()
        } catch (t: Throwable) {
            // No image could be read: the details screen is not opened.
            t.printStackTrace()
            return
        }
        // The path is recorded only after the copy finished without an exception.
        fileModel.image = localFile.absolutePath
        // One index feeds both primaryAt and secondaryAt, so the two values passed on come from
        // the same BgHelper position.
        val index = BgHelper.pickIndex()
        val args = CCSBgDetailsFragment.newInstance(
            BgHelper.primaryAt(index),
            BgHelper.secondaryAt(getColorCallScreenActivity(), index),
            fileModel,
            R.drawable.ccs_custom_bg,
            true,
        )
        navController.navigate(R.id.action_to_bg_details, args)
    }

}
