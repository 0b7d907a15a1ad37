package res

import com.rennetec.launcherapp21.R

object Drawables {
    val onboardingImage1 = R.drawable.onboarding_image_1
    val onboardingImage2 = R.drawable.onboarding_image_2
    val onboardingImage3 = R.drawable.onboarding_image_3
    val onboardingBackground = R.color.onboarding_background
}
