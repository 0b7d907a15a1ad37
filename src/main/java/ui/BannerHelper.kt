package ui

import android.app.Activity
import android.view.View

object BannerHelper {
    /** Pads the content below the status bar by the given dimension. */
    fun setStatusBar(activity: Activity, dimenRes: Int, light: Boolean) {
        val content = activity.findViewById<View>(android.R.id.content)
        content.setPadding(content.paddingLeft, activity.resources.getDimensionPixelSize(dimenRes), content.paddingRight, content.paddingBottom)
    }

    /** Pads the content above the navigation bar by the given dimension. */
    fun setNavigationBar(activity: Activity, dimenRes: Int, light: Boolean) {
        val content = activity.findViewById<View>(android.R.id.content)
        content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, activity.resources.getDimensionPixelSize(dimenRes))
    }
}
