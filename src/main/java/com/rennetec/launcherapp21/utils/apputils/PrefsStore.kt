package com.rennetec.launcherapp21.utils.apputils

import android.content.SharedPreferences

class PrefsStore(private val prefs: SharedPreferences) {
    fun getLong(key: String, default: Long) = prefs.getLong(key, default)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
}
