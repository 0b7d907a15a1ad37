// Stand-in for the ad SDK's manager: no ad is loaded, so nothing is visible and no revenue comes.
package ads

import android.app.Activity

class AdManager {
    val logTag = "AdManager"
    val isNativeVisible = false
    var currentActivity: Activity? = null

    fun trackRevenue() {}
}
