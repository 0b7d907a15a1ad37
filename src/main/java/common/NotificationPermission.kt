package common

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Asks for the notification permission (Android 13 on) and carries on without waiting for the answer. */
object NotificationPermission {
    interface Callback {
        fun onResult(granted: Boolean)
    }

    fun request(activity: Activity, callback: Callback, force: Boolean) {
        if (Build.VERSION.SDK_INT < 33) {
            callback.onResult(true)
            return
        }
        val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        if (!granted) ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 7301)
        callback.onResult(granted)
    }
}
