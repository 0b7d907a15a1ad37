/*
 * Logs that consent initialization finished and then resumes the held coroutine continuation with
 * true.
 */
package com.rennetec.launcherapp21.base.activities

import android.util.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ConsentCompletionRunnable(private val cont: Continuation<Boolean>) : Runnable {
    override fun run() {
        Log.d("MYM_Splash_Async", "Consent init completed.")
        cont.resume(true)
    }
}
