// Stand-in for the ad SDK's splash interstitial configuration (ads are not served here).
package ads

open class SplashInterstitial(private val placement: String) {
    fun placement() = placement
    fun withTimeout(timeoutMs: Int) = this
    fun withAppOpenKeys(appIdKey: String, zoneIdKey: String) = this
}
