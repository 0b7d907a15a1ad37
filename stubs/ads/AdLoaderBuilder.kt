// Stand-in for the ad SDK's loader builder: it keeps nothing, and builds a loader that shows no ad.
package ads

import android.app.Activity

class AdLoaderBuilder(private val activity: Activity) {
    fun addConfig(config: Any) = this
    fun setRevenueListener(listener: InterstitialAdBuilder.Listener) = this
    fun setCallbacks(callbacks: InterstitialAdBuilder.Callbacks) = this
    fun build() = InterstitialAdBuilder()
}
