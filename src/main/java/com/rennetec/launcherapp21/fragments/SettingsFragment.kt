package com.rennetec.launcherapp21.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.rennetec.launcherapp21.R
import com.rennetec.launcherapp21.settings.SettingsPerCategoryActivity

/** The setting categories; choosing one opens its preferences. */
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
        return root
    }
}
