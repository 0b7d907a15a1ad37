package com.rennetec.launcherapp21.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import analytics.onClickTracker
import com.rennetec.launcherapp21.translation.activities.TranslateActivity
import res.R

/** Learning a language: the translation section's screens. */
class LearnLanguageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_learn_language, container, false)
        root.findViewById<View>(R.id.learnWords).onClickTracker("learn_words_click") {
            TranslateActivity.start(requireActivity(), R.id.translateLearnFragment, "", false)
        }
        root.findViewById<View>(R.id.learnTips).onClickTracker("learn_tips_click") {
            TranslateActivity.start(requireActivity(), R.id.translateLearnTipsFragment, "", false)
        }
        root.findViewById<View>(R.id.learnTranslate).onClickTracker("learn_translate_click") {
            TranslateActivity.start(requireActivity(), R.id.translateFragment, "", false)
        }
        root.findViewById<View>(R.id.learnFavorites).onClickTracker("learn_favorites_click") {
            TranslateActivity.start(requireActivity(), R.id.translateFavoriteFragment, "", false)
        }
        root.findViewById<View>(R.id.learnBack).setOnClickListener { requireActivity().onBackPressed() }
        return root
    }
}
