package com.rennetec.launcherapp21.fragments

import android.content.Intent
import android.content.pm.PackageManager
import analytics.Analytics
import com.rennetec.launcherapp21.activities.MainActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.rennetec.launcherapp21.R
import com.rennetec.launcherapp21.settings.SettingsPerCategoryActivity

/** The setting categories, each opening its preferences, and setting this app as the launcher. */
class SettingsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_settings, container, false) as LinearLayout
        resources.getStringArray(R.array.settings_categories).forEachIndexed { id, title ->
            root.addView(Button(requireContext()).apply {
                text = title
                setOnClickListener {
                    startActivity(Intent(requireContext(), SettingsPerCategoryActivity::class.java)
                        .putExtra("extra.settings.id", id)
                        .putExtra("extra.settings.title", title))
                }
            })
        }
        root.addView(Button(requireContext()).apply {
            id = R.id.settingsDefaultLauncher
            setText(R.string.settings_default_launcher)
            setOnClickListener { (requireActivity() as MainActivity).setAsDefaultLauncher() }
        })
        return root
    }

    /** MainActivity hands on the phone-permission answer the default-launcher entry asked for. */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        Analytics.logEvent(requireContext(), "settings_permission_$granted")
    }
}
