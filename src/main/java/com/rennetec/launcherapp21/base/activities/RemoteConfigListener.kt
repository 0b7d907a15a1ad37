/*
 * Turns a task completion into a coroutine resume, logging the elapsed milliseconds since
 * startTime with a success or failure message. The continuation resumes with true either way, so
 * the waiting caller cannot tell whether the fetch succeeded.
 */
package com.rennetec.launcherapp21.base.activities

import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import analytics.Analytics

/**
 * Generic in TResult so it fits any task type; only isSuccessful is read, never the task's result.
 */
internal class RemoteConfigListener<TResult>(
    private val startTime: Long,
    private val activity: BaseStartActivity,
    private val cont: Continuation<Boolean>,
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        val bundle = Bundle()
        val time = Calendar.getInstance().timeInMillis - startTime
        bundle.putLong("time2", time)
        val msg = if (task.isSuccessful) "Remote config init completed successfully." else "Remote config init failed!"
        Analytics.logEvent(activity, msg, bundle)
        Log.d("MYM_Splash_Async", "$msg time = $time")
        cont.resume(true)
    }
}
