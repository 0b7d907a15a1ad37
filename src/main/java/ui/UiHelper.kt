package ui

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import analytics.Analytics

object UiHelper {
    fun setup(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    /** Back logs the event and leaves. */
    fun onBackClick(activity: AppCompatActivity, owner: AppCompatActivity, event: String, params: Bundle?) {
        activity.onBackPressedDispatcher.addCallback(owner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Analytics.logEvent(activity, event, params)
                activity.finish()
            }
        })
    }

    fun applyPrimary(activity: Activity, viewId: Int, textRes: Int) {
        activity.findViewById<TextView>(viewId)?.setText(textRes)
    }

    fun applySecondary(activity: Activity, viewId: Int, textRes: Int) = applyPrimary(activity, viewId, textRes)
}
