package common

import android.app.Activity
import com.rennetec.launcherapp21.R
import com.rennetec.launcherapp21.base.othersapps.AppGroupType
import com.rennetec.launcherapp21.base.othersapps.MymOurAppsManager

/** Sets up what the app shows after the splash: the our-apps screen's group and background. */
object AppSetup {
    fun setup(activity: Activity) {
        MymOurAppsManager.setGroupType(AppGroupType.NEGRONI).setDrawable(R.color.oa_window_background)
    }
}
