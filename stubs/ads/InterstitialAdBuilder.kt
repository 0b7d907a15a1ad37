// Stand-in for the ad SDK's interstitial loader: no ad is ever loaded or shown, so show() runs the
// continuation at once.
package ads

import android.app.Activity

class InterstitialAdBuilder internal constructor() {
    interface Listener {
        fun onRevenue(adType: Int, clazz: Class<out AdFormat?>, adUnitId: String?, revenue: Double?)
    }

    interface Callbacks {
        fun onResults(results: List<Boolean>)
        fun onFinished()
        fun onLoaded(adType: Int, clazz: Class<out AdFormat?>, success: Boolean)
        fun onShowing(activity: Activity, adType: Int, clazz: Class<out AdFormat?>, success: Boolean, fromResume: Boolean)
    }

    fun withActivity(activity: Activity) = this

    fun setModule(module: String) = this

    fun show(onDone: Runnable?) {
        onDone?.run()
    }
}
