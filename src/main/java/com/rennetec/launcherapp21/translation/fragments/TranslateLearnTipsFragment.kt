/*
 * Shows a paged set of tips in a ViewPager2 that the user steps through with Previous and Next
 * buttons. A page change callback hides Previous on the first page. onNextClick either advances
 * one page or, at index 7, passes goBack to the hosting TranslateActivity through runWithCallback
 * so the screen closes. The binding is created in onCreateView and must exist before onViewCreated
 * wires up the pager and buttons.
 */
package com.rennetec.launcherapp21.translation.fragments

import adapters.TipsPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.rennetec.launcherapp21.translation.activities.TranslateActivity
import databinding.TranslateTipsBinding
import analytics.onClickTracker
import helpers.FragmentStateChecker

class TranslateLearnTipsFragment : Fragment() {

    private lateinit var binding: TranslateTipsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TranslateTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragmentManager = fragmentManager
        // If fragmentManager is null, the let block is skipped and the pager gets a null adapter,
        // so it shows no pages.
        binding.viewPager.adapter = fragmentManager?.let {
            TipsPagerAdapter(it, lifecycle)
        }

        // navigation buttons
        binding.previous.onClickTracker("translate_tips_previous_click") { onPreviousClick(it) }
        binding.next.onClickTracker("translate_tips_next_click") { onNextClick(it) }

        // show/hide Previous button
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when the pager leaves page 0.
                binding.previous.visibility =
                    if (position == 0) View.INVISIBLE else View.VISIBLE
            }
        })
    }

    private fun onPreviousClick(view: View?) {
        val currentItem = binding.viewPager.currentItem
        if (currentItem != 0) {
            binding.viewPager.setCurrentItem(currentItem - 1)
        }
    }

    private fun onNextClick(view: View?) {
        val currentItem = binding.viewPager.currentItem
        if (currentItem != 7) {
            binding.viewPager.setCurrentItem(currentItem + 1)
        } else {
            val activity = activity
            // Returns without doing anything when the activity is detached or is not a
            // TranslateActivity, so the cast in goBack only runs against that host.
            if (FragmentStateChecker.isDetached(activity)) return
            if (activity !is TranslateActivity) return
            activity.runWithCallback { goBack() }
        }
    }

    private fun goBack() {
        val activity = activity as TranslateActivity
        activity.onBackPressed()
    }
}
