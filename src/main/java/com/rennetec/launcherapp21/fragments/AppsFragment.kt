package com.rennetec.launcherapp21.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment

/** The installed apps of a kind ("apps_type"): messengers, or the other apps; a tap opens one. */
class AppsFragment : Fragment() {
    private val messengers = setOf("com.whatsapp", "org.telegram.messenger", "com.facebook.orca",
        "com.viber.voip", "org.thoughtcrime.securesms", "com.google.android.apps.messaging", "com.discord")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val wantMessengers = arguments?.getString("apps_type") == "messenger_apps"
        val pm = requireContext().packageManager
        val launchable = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .filter { (it.activityInfo.packageName in messengers) == wantMessengers }
            .sortedBy { it.loadLabel(pm).toString() }
        for (app in launchable) {
            list.addView(Button(requireContext()).apply {
                text = app.loadLabel(pm)
                setOnClickListener { pm.getLaunchIntentForPackage(app.activityInfo.packageName)?.let { startActivity(it) } }
            })
        }
        return list
    }
}
