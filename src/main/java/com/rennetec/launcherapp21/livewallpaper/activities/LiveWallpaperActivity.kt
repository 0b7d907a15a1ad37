package com.rennetec.launcherapp21.livewallpaper.activities

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Opens the system's live-wallpaper chooser. */
class LiveWallpaperActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(activity: Activity) = activity.startActivity(Intent(activity, LiveWallpaperActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER))
        finish()
    }
}
