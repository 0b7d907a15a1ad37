// Stand-in for the ad SDK's interstitial unit configuration (ads are not served here).
package ads

import onboarding.AdConfig

class InterstitialAdConfig(val enableKey: String) : AdAdapter(), AdConfig {
    fun withKeys(appIdKey: String, zoneIdKey: String) = this
}
