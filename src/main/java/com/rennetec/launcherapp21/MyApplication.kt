package com.rennetec.launcherapp21

import android.app.Application
import ads.AdManager
import ads.AppOpenManager
import com.rennetec.launcherapp21.base.othersapps.MymOurAppsManager
import consent.ConsentManager
import premium.SubscriptionManager

class MyApplication : Application() {
    val adManager = AdManager()
    val appOpenManager = AppOpenManager()
    val subscriptionManager = SubscriptionManager()

    val isPremium: Boolean get() = ConsentManager.isPremium()

    override fun onCreate() {
        super.onCreate()
        instance = this
        MymOurAppsManager.setContext(this)
    }

    fun setOnboardingCompleted(completed: Boolean) {
        getSharedPreferences("app", MODE_PRIVATE).edit().putBoolean("onboarding_completed", completed).apply()
    }

    companion object {
        @JvmStatic
        var instance: MyApplication? = null
            private set
    }
}
