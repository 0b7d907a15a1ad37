package ym

import com.rennetec.launcherapp21.R

/** The names of the learning categories: full, illustrated and short lists. */
object StringResIds {
    val STRING_FULL_CATEGORY_1 = R.string.learn_category_0
    val STRING_FULL_CATEGORY_2 = R.string.learn_category_1
    val STRING_FULL_CATEGORY_3 = R.string.learn_category_2
    val STRING_FULL_CATEGORY_4 = R.string.learn_category_3
    val STRING_FULL_CATEGORY_5 = R.string.learn_category_4
    val STRING_FULL_CATEGORY_6 = R.string.learn_category_5
    val STRING_FULL_CATEGORY_7 = R.string.learn_category_6
    val STRING_FULL_CATEGORY_8 = R.string.learn_category_7
    val STRING_FULL_CATEGORY_9 = R.string.learn_category_8
    val STRING_FULL_CATEGORY_10 = R.string.learn_category_9
    val STRING_FULL_CATEGORY_11 = R.string.learn_category_10
    val STRING_FULL_CATEGORY_12 = R.string.learn_category_11
    val STRING_FULL_CATEGORY_13 = R.string.learn_category_12
    val STRING_FULL_CATEGORY_14 = R.string.learn_category_13
    val STRING_FULL_CATEGORY_15 = R.string.learn_category_14
    val STRING_FULL_CATEGORY_16 = R.string.learn_category_15
    val STRING_FULL_CATEGORY_17 = R.string.learn_category_16
    val STRING_FULL_CATEGORY_18 = R.string.learn_category_17
    val STRING_FULL_CATEGORY_19 = R.string.learn_category_18
    val STRING_FULL_CATEGORY_20 = R.string.learn_category_19
    val STRING_FULL_CATEGORY_21 = R.string.learn_category_20
    val STRING_FULL_CATEGORY_22 = R.string.learn_category_21
    val STRING_FULL_CATEGORY_23 = R.string.learn_category_22
    val STRING_FULL_CATEGORY_24 = R.string.learn_category_23
    val STRING_FULL_CATEGORY_25 = R.string.learn_category_24
    val STRING_FULL_CATEGORY_26 = R.string.learn_category_25
    val STRING_FULL_CATEGORY_27 = R.string.learn_category_26
    val STRING_FULL_CATEGORY_28 = R.string.learn_category_27
    val STRING_ILLUSTRATED_CATEGORY_1 = R.string.learn_category_0
    val STRING_ILLUSTRATED_CATEGORY_2 = R.string.learn_category_1
    val STRING_ILLUSTRATED_CATEGORY_3 = R.string.learn_category_2
    val STRING_ILLUSTRATED_CATEGORY_4 = R.string.learn_category_3
    val STRING_ILLUSTRATED_CATEGORY_5 = R.string.learn_category_4
    val STRING_ILLUSTRATED_CATEGORY_6 = R.string.learn_category_5
    val STRING_ILLUSTRATED_CATEGORY_7 = R.string.learn_category_6
    val STRING_ILLUSTRATED_CATEGORY_8 = R.string.learn_category_7
    val STRING_ILLUSTRATED_CATEGORY_9 = R.string.learn_category_8
    val STRING_ILLUSTRATED_CATEGORY_10 = R.string.learn_category_9
    val STRING_ILLUSTRATED_CATEGORY_11 = R.string.learn_category_10
    val STRING_ILLUSTRATED_CATEGORY_12 = R.string.learn_category_11
    val STRING_ILLUSTRATED_CATEGORY_13 = R.string.learn_category_12
    val STRING_ILLUSTRATED_CATEGORY_14 = R.string.learn_category_13
    val STRING_ILLUSTRATED_CATEGORY_15 = R.string.learn_category_14
    val STRING_ILLUSTRATED_CATEGORY_16 = R.string.learn_category_15
    val STRING_ILLUSTRATED_CATEGORY_17 = R.string.learn_category_16
    val STRING_ILLUSTRATED_CATEGORY_18 = R.string.learn_category_17
    val STRING_ILLUSTRATED_CATEGORY_19 = R.string.learn_category_18
    val STRING_ILLUSTRATED_CATEGORY_20 = R.string.learn_category_19
    val STRING_ILLUSTRATED_CATEGORY_21 = R.string.learn_category_20
    val STRING_ILLUSTRATED_CATEGORY_22 = R.string.learn_category_21
    val STRING_ILLUSTRATED_CATEGORY_23 = R.string.learn_category_22
    val STRING_ILLUSTRATED_CATEGORY_24 = R.string.learn_category_23
    val STRING_ILLUSTRATED_CATEGORY_25 = R.string.learn_category_24
    val STRING_ILLUSTRATED_CATEGORY_26 = R.string.learn_category_25
    val STRING_ILLUSTRATED_CATEGORY_27 = R.string.learn_category_26
    val STRING_SHORT_CATEGORY_1 = R.string.learn_category_27
    val STRING_SHORT_CATEGORY_2 = R.string.learn_category_0
    val STRING_SHORT_CATEGORY_3 = R.string.learn_category_1
    val STRING_SHORT_CATEGORY_4 = R.string.learn_category_2
    val STRING_SHORT_CATEGORY_5 = R.string.learn_category_25
    val STRING_SHORT_CATEGORY_6 = R.string.learn_category_3
    val STRING_SHORT_CATEGORY_7 = R.string.learn_category_21
}
