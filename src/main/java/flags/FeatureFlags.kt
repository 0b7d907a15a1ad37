package flags

import androidx.preference.PreferenceManager
import com.rennetec.launcherapp21.MyApplication

/** Switches the user sets: "mobile_signal" shows the network generation in the status row. */
object FeatureFlags {
    const val KEY_MOBILE_SIGNAL = "mobile_signal"

    fun isMobileSignalEnabled(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(MyApplication.instance!!).getBoolean(KEY_MOBILE_SIGNAL, true)
}
