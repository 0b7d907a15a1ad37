// Stand-in for the subscription SDK's ad gate: premium stays locked and no ad shows, so the
// continuation is handed back as it is.
package subscription

import android.app.Activity
import premium.SubscriptionManager

object InterstitialHelper {
    fun wrapWithAd(activity: Activity, manager: SubscriptionManager?, onDone: Runnable?): Runnable? = onDone
}
