// Stand-in for the ad SDK's interstitial loader: no ad is ever loaded or shown. Building reports
// every unit as not loaded, showing runs the continuation at once, and loading goes straight to the
// screen the ad would have led to.
package ads

import android.app.Activity
import android.content.Intent

class InterstitialAdBuilder internal constructor(private val builder: AdLoaderBuilder) {
    interface Listener {
        fun onRevenue(adType: Int, clazz: Class<out AdFormat?>, adUnitId: String?, revenue: Double?)
    }

    interface RevenueListener {
        fun onRevenue(index: Int, adNetworkClass: Class<out SplashInterstitial>?, placement: String?, revenue: Double?)
    }

    open class Callbacks {
        open fun onResults(results: List<Boolean>) {}
        open fun onFinished() {}
        open fun onLoaded(adType: Int, clazz: Class<out AdFormat?>, success: Boolean) {}
        open fun onShowing(activity: Activity, adType: Int, clazz: Class<out AdFormat?>, success: Boolean, fromResume: Boolean) {}
        open fun onAdClosed(activity: Activity, index: Int, adNetworkClass: Class<out SplashInterstitial>?, adFree: Boolean, purchased: Boolean) {}
    }

    open class ProgressListener {
        open fun onProgress(index: Int, adClass: Class<out AdAdapter?>?, name: String?, progress: Double?) {}
    }

    open class ResultListener {
        open fun onAllLoaded(results: List<Boolean?>?) {}
        open fun onAdFinished(activity: Activity?, index: Int, adClass: Class<out AdAdapter?>?, loaded: Boolean, shown: Boolean) {}
    }

    init {
        builder.resultListener?.onAllLoaded(listOf(false))
    }

    fun withActivity(activity: Activity) = this

    fun setModule(module: String) = this

    fun tag(tag: String) = this

    fun show(onDone: Runnable?) {
        onDone?.run()
    }

    /** No ad: the closed callback runs and the target screen opens. */
    fun load() {
        builder.closed?.onAdClosed(builder.activity, 0, null, false, false)
        builder.target?.let {
            builder.activity.startActivity(it)
            builder.activity.finish()
        }
    }
}
