package analytics

import android.os.Bundle
import android.view.View

/** Click tracking: logs the click's analytics event, then runs the click. */
object ClickTracker {
    @JvmStatic
    fun setClickListener(view: View, eventName: String, params: Bundle?, listener: View.OnClickListener) {
        view.setOnClickListener {
            Analytics.logEvent(it.context, eventName, params)
            listener.onClick(it)
        }
    }

    /** Without an event name the view's id names it: "btnSettings" logs "btnSettings_click". */
    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) {
        val name = if (view.id == View.NO_ID) "view" else view.resources.getResourceEntryName(view.id)
        setClickListener(view, name + "_click", null, listener)
    }
}

fun View.onClickTracker(eventName: String, action: (View) -> Unit) =
    ClickTracker.setClickListener(this, eventName, null, action)
