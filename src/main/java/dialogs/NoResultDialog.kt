package dialogs

import android.app.AlertDialog
import android.content.Context
import com.rennetec.launcherapp21.R

/** Tells that no text was found in the photo. */
class NoResultDialog(private val context: Context, private val onClose: Runnable) {
    fun show() {
        AlertDialog.Builder(context)
            .setTitle(R.string.camera_no_result)
            .setMessage(R.string.camera_no_result_message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onClose.run() }
            .show()
    }
}
