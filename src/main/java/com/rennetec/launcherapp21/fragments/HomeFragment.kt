package com.rennetec.launcherapp21.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import analytics.onClickTracker
import com.rennetec.launcherapp21.activities.MainActivity
import com.rennetec.launcherapp21.base.othersapps.MymOurAppsManager
import com.rennetec.launcherapp21.colorcallscreen.activities.ColorCallScreenActivity
import com.rennetec.launcherapp21.iconchanger.IconChangerTutActivity
import com.rennetec.launcherapp21.lededge.activity.LedEdgeActivity
import com.rennetec.launcherapp21.livewallpaper.activities.LiveWallpaperActivity
import com.rennetec.launcherapp21.quiz.activities.QuizActivity
import com.rennetec.launcherapp21.translation.activities.TranslateActivity
import com.rennetec.launcherapp21.translation.fragments.TranslateFragment
import res.R

/** The main screen's entries: the app's features, learning and the default launcher; it also wires the toolbar's our-apps icon. */
class HomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        val activity = requireActivity()
        root.findViewById<View>(R.id.menuColorCallScreen).onClickTracker("home_color_call_screen_click") {
            ColorCallScreenActivity.start(activity, "614b132d2e62c80001f365a6")
        }
        root.findViewById<View>(R.id.menuIconChanger).onClickTracker("home_icon_changer_click") { IconChangerTutActivity.start(activity) }
        root.findViewById<View>(R.id.menuLedEdge).onClickTracker("home_led_edge_click") { LedEdgeActivity.start(activity) }
        root.findViewById<View>(R.id.menuLiveWallpaper).onClickTracker("home_live_wallpaper_click") { LiveWallpaperActivity.start(activity) }
        root.findViewById<View>(R.id.menuQuiz).onClickTracker("home_quiz_click") { QuizActivity.start(activity, "Elementary") }
        root.findViewById<View>(R.id.menuTranslate).onClickTracker("home_translate_click") {
            TranslateActivity.start(activity, TranslateFragment.DESTINATION_TRANSLATE, "", false)
        }
        root.findViewById<View>(R.id.menuLearn).onClickTracker("home_learn_click") { findNavController().navigate(R.id.learnLanguageFragment) }
        root.findViewById<View>(R.id.menuMessengers).onClickTracker("home_messengers_click") {
            findNavController().navigate(R.id.appsFragment, bundleOf("apps_type" to "messenger_apps"))
        }
        root.findViewById<View>(R.id.menuOtherApps).onClickTracker("home_other_apps_click") {
            findNavController().navigate(R.id.appsFragment, bundleOf("apps_type" to "other_apps"))
        }
        root.findViewById<View>(R.id.menuDefaultLauncher).onClickTracker("home_default_launcher_click") {
            (activity as MainActivity).setAsDefaultLauncher()
        }
        val ourApps = activity.findViewById<View>(R.id.btnOurApps)
        MymOurAppsManager.applyIconVisibility(ourApps)
        ourApps.setOnClickListener { MymOurAppsManager.launchOurApps(activity) }
        return root
    }
}
