package res

import com.rennetec.launcherapp21.R

object Strings {
    val onboardingTitle1 = R.string.onboarding_title_1
    val onboardingTitle2 = R.string.onboarding_title_2
    val onboardingTitle3 = R.string.onboarding_title_3
    val onboardingSubtitle1 = R.string.onboarding_subtitle_1
    val onboardingSubtitle2 = R.string.onboarding_subtitle_2
    val onboardingSubtitle3 = R.string.onboarding_subtitle_3
    val onboardingAction2 = R.string.onboarding_next
    val onboardingAction3 = R.string.onboarding_start
}
