/*
 * Implements the ad SDK's init callback. Both outcomes measure the milliseconds elapsed since
 * startTime and report them as an analytics event, with the elapsed time under "time2", and as a
 * debug log; onFailed does not record errorCode. Only the message differs between the two paths.
 */
package com.rennetec.launcherapp21.base.activities

import android.os.Bundle
import android.util.Log
import java.util.Calendar
import startup.InitCallback
import analytics.Analytics

class AdMostInitListener internal constructor(
    private val startTime: Long,
    private val activity: BaseStartActivity,
) : InitCallback {
    override fun onCompleted() {
        val bundle = Bundle()
        val time = Calendar.getInstance().timeInMillis - startTime
        bundle.putLong("time2", time)
        Analytics.logEvent(activity, "AdMost init completed successfully.", bundle)
        Log.d("MYM_Splash_Async", "AdMost init completed successfully. time = $time")
    }

    override fun onFailed(errorCode: Int) {
        val bundle = Bundle()
        val time = Calendar.getInstance().timeInMillis - startTime
        bundle.putLong("time2", time)
        Analytics.logEvent(activity, "AdMost init failed!", bundle)
        Log.d("MYM_Splash_Async", "AdMost init failed. time = $time")
    }
}
