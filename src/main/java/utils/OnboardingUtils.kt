package utils

import android.app.Activity
import android.content.Context
import analytics.Analytics
import com.rennetec.launcherapp21.utils.apputils.PrefsStore

object OnboardingUtils {
    /** The onboarding was finished: the splash's "tutorial_last" records when, and it is logged. */
    fun handleCompletion(activity: Activity, contextParam: Double?) {
        PrefsStore(activity.getSharedPreferences(activity.application.packageName, Context.MODE_PRIVATE))
            .putLong("tutorial_last", System.currentTimeMillis())
        Analytics.logEvent(activity, "tutorial_finished")
        Analytics.logEvent(activity, "home_started")
    }
}
