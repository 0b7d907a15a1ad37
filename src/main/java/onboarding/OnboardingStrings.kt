package onboarding

import com.rennetec.launcherapp21.R

object OnboardingStrings {
    val defaultAction = R.string.onboarding_next
}
