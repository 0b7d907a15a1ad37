// Stand-in for the ad and subscription SDK's host callbacks, which the main screen implements.
package consent

import android.app.Activity
import android.content.DialogInterface
import android.widget.LinearLayout

interface SubscriptionCallback {
    fun showSubscription(moduleName: String, activity: Activity, remoteConfigEnableKey: String, tag: String, force: Boolean?, dismissListener: DialogInterface.OnDismissListener?)
    fun loadBottomNative(moduleName: String, activity: Activity, remoteConfigEnableKey: String, container: LinearLayout?, nativeContainer: LinearLayout?, native2: LinearLayout?)
    fun showInterstitial(moduleName: String, activity: Activity, remoteConfigEnableKey: String, force: Boolean?, cap: String?, onDone: Runnable?)
    fun onConsentResult(success: Boolean?)
    fun onAdDismissed(moduleName: String, activity: Activity)
    fun onBannerLoaded(moduleName: String, activity: Activity, remoteConfigEnableKey: String, topContainer: LinearLayout?, bottomContainer: LinearLayout?, splashSide: LinearLayout?)
}
