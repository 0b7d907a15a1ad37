package com.rennetec.launcherapp21.translation.fragments

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.rennetec.launcherapp21.R

object CategoryFragmentDirections {
    fun actionLearnCategoryFragmentToLearnWordFragment(category: Int, index: Int): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_learnCategoryFragment_to_learnWordFragment
        override fun getArguments() = bundleOf("category" to category, "index" to index)
    }
}
