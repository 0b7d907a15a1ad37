// Stand-in for the ad SDK's app-open ad configuration (ads are not served here).
package adconfig

class AppOpenConfig(val enableKey: String) {
    fun setIds(appIdKey: String, zoneIdKey: String) = this
}
