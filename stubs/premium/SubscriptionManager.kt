// Stand-in for the subscription (billing) SDK: its offer is a plain dialog whose purchase always
// answers unpaid, so premium stays locked.
package premium

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Toast
import consent.SubscriptionCallback

class SubscriptionManager {
    /** The offer shown, for a run that checks it. */
    var lastOffer: AlertDialog? = null
        private set

    fun showPremium(activity: Activity, origin: String, extras: Any?, dismissListener: DialogInterface.OnDismissListener?) {
        lastOffer = AlertDialog.Builder(activity)
            .setTitle("Premium")
            .setMessage("Remove ads and unlock every feature.")
            .setPositiveButton("Subscribe") { _, _ ->
                Toast.makeText(activity, "Purchase not completed", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener(dismissListener)
            .show()
    }

    fun showSubscription(activity: Activity, tag: String, extras: Any?, force: Boolean, options: Any?, dismissListener: DialogInterface.OnDismissListener?) =
        showPremium(activity, tag, extras, dismissListener)

    fun showDialog(activity: Activity, tag: String, extras: Any?, callback: SubscriptionCallback, dismissListener: DialogInterface.OnDismissListener?) {
        dismissListener?.onDismiss(null)
    }
}
