// Stand-in for the ad SDK's interstitial result callback.
package billing

interface SubscriptionCallback {
    fun onInterstitialResult(adLoaded: Boolean, adShown: Boolean, errorCode: Int)
}
