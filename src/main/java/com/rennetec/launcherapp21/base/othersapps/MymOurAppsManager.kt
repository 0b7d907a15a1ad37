/*
 * Keeps settings for an "our apps" screen in a singleton whose chained setters store spacing,
 * colors, a drawable, the group type and a context. The app list is cached as JSON in the private
 * "MymApps" shared preferences together with the time of the last save, and isUpdateDue compares
 * that time with a one-day window to decide whether a refresh is needed. setContext must be called
 * before getApps, saveApps or isUpdateDue, since each dereferences the stored context. Remote
 * config decides the icon's visibility and which analytics event is logged when the screen is
 * launched.
 */
package com.rennetec.launcherapp21.base.othersapps

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rennetec.launcherapp21.base.activities.OurAppsActivity

import config.RemoteConfig

import views.ViewUtils

import analytics.Analytics

object MymOurAppsManager {
    /**
     * Shared by every preference read and write below and kept until setContext replaces it.
     */
    var context: Context? = null
        private set
    /**
     * No call here sets this back to false, so once enabled isUpdateDue reports true for the rest
     * of the process.
     */
    private var forceUpdate = false

    fun setSpacing(spacingInPx: Int): MymOurAppsManager {
        spacing = spacingInPx
        return this
    }

    fun setTitleColor(titleColor: Int): MymOurAppsManager {
        this.titleColor = titleColor
        return this
    }

    var spacing: Int? = null
        private set
    var titleColor: Int? = null
        private set

    val title: String? = null

    var drawable: Drawable? = null
        private set
    var toolbarTitleColor: Int? = null
        private set

    var ribbonWidth: Int? = null
        private set

    fun setContext(context: Context): MymOurAppsManager {
        this.context = context
        return this
    }

    fun enableForceUpdate(): MymOurAppsManager {
        forceUpdate = true
        return this
    }

    var groupType: AppGroupType = AppGroupType.NEGRONI
        private set

    fun setGroupType(groupType: AppGroupType): MymOurAppsManager {
        this.groupType = groupType
        return this
    }

    fun getApps(): List<MymApps> {
        // Returns an empty list when nothing was saved yet: the null string makes Gson return
        // null, which the elvis turns into emptyList.
        val sharedPreferences = context!!.getSharedPreferences("MymApps", Context.MODE_PRIVATE)
        val jsonApps = sharedPreferences.getString("our_apps", null)
        // The anonymous TypeToken subclass keeps the generic List<MymApps> type that erasure would
        // otherwise drop.
        val type = object : TypeToken<List<MymApps>>() {
        }.type
        val apps = Gson().fromJson<List<MymApps>>(jsonApps, type)
        return apps ?: emptyList()
    }

    var badgeCount: Int? = null
        private set

    fun launchOurApps(context: Context) {
        var iconType = RemoteConfig.getInstance().getString("our_apps_toolbar_icon_type")
        // The click event is logged before the activity starts with the current group type and the
        // remote-config icon type.
        Analytics.logEvent(context, getClickEventName())
        OurAppsActivity.start(context, groupType, iconType)
    }


    private fun saveUpdateTime() {
        val currentTime = System.currentTimeMillis()
        val sharedPreferences = context!!.getSharedPreferences("MymApps", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putLong("last_update_time", currentTime)
        editor.apply()
    }

    fun getClickEventName(): String {
        // Any other icon type, including a missing or empty value, counts as the random icon
        // click.
        val isGiftIcon: Boolean = RemoteConfig.getInstance().getString("our_apps_toolbar_icon_type") == "icon_gift"
        if(isGiftIcon) {
            return "our_apps_gift_icon_click"
        }
        return "our_apps_random_icon_click"
    }

    fun applyIconVisibility(view: View): MymOurAppsManager {
        if (RemoteConfig.getInstance().getBoolean("our_apps_icon_enabled")) {
            ViewUtils.show(view)
        } else {
            ViewUtils.hide(view)
        }
        return this
    }

    fun isUpdateDue(): Boolean {
        // Without a saved time the default 0 makes the difference the full epoch time, so the
        // first check is always due.
        val lastUpdateTime: Long = context!!
            .getSharedPreferences("MymApps", Context.MODE_PRIVATE)
            .getLong("last_update_time", 0)

        // Apps are refreshed at most once a day unless an update is forced
        val result: Boolean = System.currentTimeMillis() - lastUpdateTime > 24 * 60 * 60 * 1000
        return if (forceUpdate) true else result
    }

    fun saveApps(apps: List<MymApps>) {
        val sharedPreferences = context!!.getSharedPreferences("MymApps", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val jsonApps = Gson().toJson(apps)
        editor.putString("our_apps", jsonApps)
        editor.apply()

        // Recording the time after storing the list restarts the one-day window that isUpdateDue
        // checks.
        saveUpdateTime()
    }

    fun setDrawable(resourceId: Int): MymOurAppsManager {
        try {
            // With no context set the safe call assigns null, replacing any earlier drawable.
            drawable = context?.getDrawable(resourceId)
        } catch (ex: Exception) {
            // The previous drawable is kept when the resource cannot be loaded
        }
        return this
    }
}
