// Stand-in for the ad SDK's interstitial preloader: no ad loads, so it reports not loaded at once.
package interstitial

import android.app.Activity
import billing.SubscriptionCallback

class InterstitialLoader(private val activity: Activity, private val callback: SubscriptionCallback) {
    fun load(tag: String, timeoutSeconds: Int, retries: Int) {
        callback.onInterstitialResult(false, false, 0)
    }
}
