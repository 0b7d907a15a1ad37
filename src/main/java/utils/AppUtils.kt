package utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import analytics.Analytics
import analytics.PermissionCallback
import com.rennetec.launcherapp21.MyApplication

/** The phone permission the home screen's status row needs before the app becomes the launcher. */
object AppUtils {
    const val PERMISSION_REQUEST = 25684
    private const val PERMISSION = Manifest.permission.READ_PHONE_STATE

    fun isPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(MyApplication.instance!!, PERMISSION) == PackageManager.PERMISSION_GRANTED

    /** Granted already: the listener hears it at once; otherwise the system asks (request 25684). */
    fun requestPermission(activity: Activity, listener: PermissionCallback.Listener) {
        if (isPermissionGranted()) listener.onResult(true)
        else ActivityCompat.requestPermissions(activity, arrayOf(PERMISSION), PERMISSION_REQUEST)
    }

    fun logRevenue(context: Context, revenue: Double?) = Analytics.reportValue(context, revenue)
}
