// Stand-in for the ad SDK's native ads: no native ad is ever loaded or shown.
package adconfig

import android.app.Activity
import android.widget.LinearLayout
import ads.NativeAdBase

class NativeAdBuilder(activity: Activity, container: LinearLayout?, enableKey: String) {
    enum class Layout { NATIVE_MEDIUM_90 }

    fun setLayout(layout: Layout) = this
    fun setPlacement(placement: String) = this
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) = this

    fun loadAd(appIdKey: String, zoneIdKey: String, force: Boolean, callback: NativeAdBase.Callback) {
        callback.onLoaded(false)
    }

    fun showIn(activity: Activity, container: LinearLayout?, visible: Boolean) {}
}
