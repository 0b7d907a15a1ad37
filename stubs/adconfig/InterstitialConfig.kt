// Stand-in for the ad SDK's interstitial configuration (ads are not served here).
package adconfig

class InterstitialConfig(val enableKey: String) {
    fun setIds(appIdKey: String, zoneIdKey: String) = this
}
