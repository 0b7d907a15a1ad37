/*
 * Bridges the AppLovin init callback back into a suspended caller: it logs the elapsed
 * milliseconds since startTime to analytics and to the debug log, then resumes the continuation
 * with true.
 */
package com.rennetec.launcherapp21.base.activities

import android.os.Bundle
import android.util.Log
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import analytics.Analytics

/**
 * Converts the AppLovin SDK callback back into a coroutine resume.
 */
internal class ApplovinInitRunnable(
    private val startTime: Long,
    private val activity: BaseStartActivity,
    private val cont: Continuation<Boolean>,
) : Runnable {
    override fun run() {
        val bundle = Bundle()
        val time = Calendar.getInstance().timeInMillis - startTime
        bundle.putLong("time2", time)
        Analytics.logEvent(activity, "Applovin init completed.", bundle)
        Log.d("MYM_Splash_Async", "Applovin init completed. time = $time")
        // Resuming last means logging is done before the caller continues; a second run would
        // throw, because a continuation can be resumed only once.
        cont.resume(true)
    }
}
