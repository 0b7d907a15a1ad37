package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object Analytics {
    /** Firebase takes event names of at most 40 characters: longer ones are cut. */
    private const val MAX_EVENT_NAME = 40

    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context, name: String, params: Bundle? = null) {
        FirebaseAnalytics.getInstance(context).logEvent(name.take(MAX_EVENT_NAME), params)
    }

    /** An ad's revenue. */
    @JvmStatic
    fun reportValue(context: Context, revenue: Double?) {
        logEvent(context, "ad_revenue", Bundle().apply { putDouble("value", revenue ?: 0.0) })
    }
}
