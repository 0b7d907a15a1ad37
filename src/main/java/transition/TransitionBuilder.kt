package transition

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat

/** The onboarding's exit: the screen fades to a colour over a duration, then the next step runs. */
class TransitionBuilder(private val activity: Activity) {
    private var colorRes = android.R.color.white
    private var duration = 300L

    fun setColor(colorRes: Int) = apply { this.colorRes = colorRes }

    fun setDuration(duration: Long) = apply { this.duration = duration }

    fun play(content: View, then: Runnable) {
        activity.window.decorView.setBackgroundColor(ContextCompat.getColor(activity, colorRes))
        content.animate().alpha(0f).setDuration(duration).withEndAction(then)
    }
}
