package helpers

import android.app.Activity
import android.view.WindowManager

object ActivityHelper {
    /** The tutorial keeps the screen on while it shows. */
    fun setup(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
