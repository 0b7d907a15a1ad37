// Stand-in for the ad SDK's app-open ads: set up, it never shows an ad.
package ads

class AppOpenManager {
    fun setup(builder: AdLoaderBuilder, tag: String) {}
}
