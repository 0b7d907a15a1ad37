package res

import com.rennetec.launcherapp21.R

object Colors {
    val transitionBackground = R.color.onboarding_background
}
