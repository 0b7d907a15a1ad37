package com.rennetec.launcherapp21.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import analytics.onClickTracker
import com.rennetec.launcherapp21.iconchanger.IconChangerTutActivity
import com.rennetec.launcherapp21.lededge.activity.LedEdgeActivity
import com.rennetec.launcherapp21.launcher.LaunchActivity
import android.content.Intent
import res.R

/** The more personal tools: the home screen, its icons and its edge lighting. */
class SecondaryFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_secondary, container, false)
        root.findViewById<View>(R.id.secondaryHome).onClickTracker("secondary_home_click") {
            startActivity(Intent(requireContext(), LaunchActivity::class.java))
        }
        root.findViewById<View>(R.id.secondaryIcons).onClickTracker("secondary_icons_click") { IconChangerTutActivity.start(requireActivity()) }
        root.findViewById<View>(R.id.secondaryLedEdge).onClickTracker("secondary_led_edge_click") { LedEdgeActivity.start(requireContext()) }
        root.findViewById<View>(R.id.secondaryBack).setOnClickListener { requireActivity().onBackPressed() }
        return root
    }
}
