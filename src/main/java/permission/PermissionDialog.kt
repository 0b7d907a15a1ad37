package permission

import android.app.Activity
import android.app.AlertDialog
import res.R

/** Tells why the phone permission is needed; confirming asks for it. */
class PermissionDialog(private val activity: Activity, private val listener: Listener) {
    interface Listener {
        fun onConfirmed()
    }

    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.permissionTitle)
            .setMessage(R.string.permissionMessage)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onConfirmed() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
