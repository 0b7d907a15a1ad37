package com.rennetec.launcherapp21.translation.fragments

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.rennetec.launcherapp21.R

object LearnFragmentDirections {
    fun actionLearnFragmentToLearnCategoryFragment(learnType: Int): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_learnFragment_to_learnCategoryFragment
        override fun getArguments() = bundleOf("learnType" to learnType)
    }
}
