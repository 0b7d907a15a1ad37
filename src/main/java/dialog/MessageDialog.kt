package dialog

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import dialogbuilder.DialogConfig
import res.R

/** The exit question: leaving closes the app, staying closes the dialog. */
class MessageDialog(private val activity: Activity, private val config: DialogConfig) {
    var dialog: AlertDialog? = null
        private set

    fun show() {
        val padding = activity.resources.getDimensionPixelSize(config.paddingRes)
        dialog = AlertDialog.Builder(activity)
            .setIcon(config.icon)
            .setTitle(R.string.exitTitle)
            .setMessage(R.string.exitMessage)
            .setPositiveButton(R.string.exitYes) { _, _ -> activity.finishAffinity() }
            .setNegativeButton(R.string.exitNo, null)
            .create()
        dialog!!.show()
        dialog!!.window?.decorView?.setPadding(padding, padding, padding, padding)
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, config.backgroundColor)).apply { alpha = config.backgroundAlpha })
    }
}
