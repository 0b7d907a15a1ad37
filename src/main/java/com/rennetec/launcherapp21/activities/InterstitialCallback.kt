/*
 * Reacts to an interstitial result by running the held action, or by passing it to the activity's
 * main interstitial when required but no ad loaded.
 */
package com.rennetec.launcherapp21.activities

import billing.SubscriptionCallback

class InterstitialCallback internal constructor(private val runnable: Runnable?, private val requireEnabled: Boolean, private val activity: MainActivity) : SubscriptionCallback {

    override fun onInterstitialResult(adLoaded: Boolean, adShown: Boolean, errorCode: Int) {
        // Without an action, the result is ignored.
        val action = runnable ?: return
        if (requireEnabled && !adLoaded) {
            activity.showInterstitial("inters_main", activity, "MAIN_INTERS_ENABLED", false, null, action)
        } else {
            action.run()
        }
    }
}
