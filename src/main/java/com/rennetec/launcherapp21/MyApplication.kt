package com.rennetec.launcherapp21

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import ads.AdManager
import ads.AppOpenManager
import com.rennetec.launcherapp21.base.othersapps.MymOurAppsManager
import com.rennetec.launcherapp21.translation.activities.TranslateLockScreenActivity
import consent.ConsentManager
import premium.SubscriptionManager
import translator.SpinnerHelper

class MyApplication : Application() {
    val adManager = AdManager()
    val appOpenManager = AppOpenManager()
    val subscriptionManager = SubscriptionManager()

    val isPremium: Boolean get() = ConsentManager.isPremium()

    override fun onCreate() {
        super.onCreate()
        instance = this
        MymOurAppsManager.setContext(this)
        // The lock-screen words open each time the screen goes off, unless they already show.
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (SpinnerHelper.getInstance().lockScreenShowing) return
                startActivity(Intent(context, TranslateLockScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }, IntentFilter(Intent.ACTION_SCREEN_OFF))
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
