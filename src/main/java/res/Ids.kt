package res

import com.rennetec.launcherapp21.R

object Ids {
    val onboardingImage = R.id.onboarding_image
    val onboardingTitle = R.id.onboarding_title
    val onboardingSubtitle = R.id.onboarding_subtitle
    val onboardingButton = R.id.onboarding_button
}
