/*
 * Suspends a caller while remote config is fetched. It records the start time, logs the start, and
 * passes the continuation to RemoteConfigListener, which resumes it when the fetch task completes.
 */
package com.rennetec.launcherapp21.base.activities

import android.util.Log
import config.RemoteConfig
import java.util.Calendar
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import analytics.Analytics

/**
 * Suspends until remote config init completes or fails.
 */
internal class RemoteConfigCoroutine(
    private val activity: BaseStartActivity,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = suspendCoroutine { continuation ->
        val startTime = Calendar.getInstance().timeInMillis
        Analytics.logEvent(activity, "Remote config init started.")
        Log.d("MYM_Splash_Async", "Remote config init started.")
        RemoteConfig.fetch(activity, RemoteConfigListener(startTime, activity, continuation))
    }
}
