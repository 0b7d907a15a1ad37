// Stand-in for the ad SDK's loader builder: it keeps what the loader needs to carry on without an ad.
package ads

import android.app.Activity
import android.content.Intent

class AdLoaderBuilder(internal val activity: Activity) {
    internal var target: Intent? = null
    internal var closed: InterstitialAdBuilder.Callbacks? = null
    internal var resultListener: InterstitialAdBuilder.ResultListener? = null

    fun addConfig(config: Any) = this
    fun setRevenueListener(listener: InterstitialAdBuilder.Listener) = this
    fun setCallbacks(callbacks: InterstitialAdBuilder.Callbacks) = this
    fun interstitial(unit: SplashInterstitial?) = this
    fun onRevenue(listener: InterstitialAdBuilder.RevenueListener) = this
    fun onClosed(callbacks: InterstitialAdBuilder.Callbacks) = apply { closed = callbacks }
    fun show(target: Intent?) = apply { this.target = target }
    fun adUnit(unit: AdAdapter) = this
    fun target(target: Intent?) = apply { this.target = target }
    fun progressListener(listener: InterstitialAdBuilder.ProgressListener) = this
    fun resultListener(listener: InterstitialAdBuilder.ResultListener) = apply { resultListener = listener }
    fun build() = InterstitialAdBuilder(this)
}
