package ym

import com.rennetec.launcherapp21.R

object ImageResIds {
    val IMAGE_DEFAULT_CATEGORY = R.drawable.learn_category_default
    val IMAGE_ILLUSTRATED_CATEGORY_1 = R.drawable.learn_illustrated_1
    val IMAGE_ILLUSTRATED_CATEGORY_2 = R.drawable.learn_illustrated_2
    val IMAGE_ILLUSTRATED_CATEGORY_3 = R.drawable.learn_illustrated_3
    val IMAGE_ILLUSTRATED_CATEGORY_4 = R.drawable.learn_illustrated_4
    val IMAGE_ILLUSTRATED_CATEGORY_5 = R.drawable.learn_illustrated_5
    val IMAGE_ILLUSTRATED_CATEGORY_6 = R.drawable.learn_illustrated_6
    val IMAGE_ILLUSTRATED_CATEGORY_7 = R.drawable.learn_illustrated_7
    val IMAGE_ILLUSTRATED_CATEGORY_8 = R.drawable.learn_illustrated_8
    val IMAGE_ILLUSTRATED_CATEGORY_9 = R.drawable.learn_illustrated_9
    val IMAGE_ILLUSTRATED_CATEGORY_10 = R.drawable.learn_illustrated_10
    val IMAGE_ILLUSTRATED_CATEGORY_11 = R.drawable.learn_illustrated_11
    val IMAGE_ILLUSTRATED_CATEGORY_12 = R.drawable.learn_illustrated_12
    val IMAGE_ILLUSTRATED_CATEGORY_13 = R.drawable.learn_illustrated_13
    val IMAGE_ILLUSTRATED_CATEGORY_14 = R.drawable.learn_illustrated_14
    val IMAGE_ILLUSTRATED_CATEGORY_15 = R.drawable.learn_illustrated_15
    val IMAGE_ILLUSTRATED_CATEGORY_16 = R.drawable.learn_illustrated_16
    val IMAGE_ILLUSTRATED_CATEGORY_17 = R.drawable.learn_illustrated_17
    val IMAGE_ILLUSTRATED_CATEGORY_18 = R.drawable.learn_illustrated_18
    val IMAGE_ILLUSTRATED_CATEGORY_19 = R.drawable.learn_illustrated_19
    val IMAGE_ILLUSTRATED_CATEGORY_20 = R.drawable.learn_illustrated_20
    val IMAGE_ILLUSTRATED_CATEGORY_21 = R.drawable.learn_illustrated_21
    val IMAGE_ILLUSTRATED_CATEGORY_22 = R.drawable.learn_illustrated_22
    val IMAGE_ILLUSTRATED_CATEGORY_23 = R.drawable.learn_illustrated_23
    val IMAGE_ILLUSTRATED_CATEGORY_24 = R.drawable.learn_illustrated_24
    val IMAGE_ILLUSTRATED_CATEGORY_25 = R.drawable.learn_illustrated_25
    val IMAGE_ILLUSTRATED_CATEGORY_26 = R.drawable.learn_illustrated_26
    val IMAGE_ILLUSTRATED_CATEGORY_27 = R.drawable.learn_illustrated_27
}
