package res

import com.rennetec.launcherapp21.R

object Layouts {
    val onboardingPage = R.layout.onboarding_page
}
