// Stand-in for the AppLovin SDK's initialisation (not served): it completes at once.
package mediation

import android.app.Activity

object ApplovinInitHelper {
    fun initialize(activity: Activity, sdkKey: String, onInitialized: Runnable) = onInitialized.run()
}
