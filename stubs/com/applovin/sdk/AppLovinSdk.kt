// Stand-in for the AppLovin SDK (not served): there is no mediation debugger to show.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    fun showMediationDebugger() {}

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = AppLovinSdk()
    }
}
