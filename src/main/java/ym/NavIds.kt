package ym

import com.rennetec.launcherapp21.R

object NavIds {
    val LEARN_TO_CATEGORY = R.id.action_learnFragment_to_learnCategoryFragment
    val CATEGORY_WORD = R.id.action_learnCategoryFragment_to_learnWordFragment
}
