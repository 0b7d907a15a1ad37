package com.rennetec.launcherapp21

import android.app.Application
import com.rennetec.launcherapp21.base.othersapps.MymOurAppsManager

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        MymOurAppsManager.setContext(this)
    }

    companion object {
        @JvmStatic
        var instance: MyApplication? = null
            private set
    }
}
