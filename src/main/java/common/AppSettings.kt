package common

import android.content.Context
import admost.sdk.base.AdMost

/** The splash's own settings: its loading time, whether it was seen, and the user's consent. */
class AppSettings(context: Context) {
    private val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    fun hasConsent() = AdMost.getInstance().userConsent

    fun loadingTime(default: Long) = prefs.getLong("loading_time", default)

    fun saveLoadingTime(time: Long) = prefs.edit().putLong("loading_time", time).apply()

    fun markSplashSeen() = prefs.edit().putBoolean("splash_seen", true).apply()
}
