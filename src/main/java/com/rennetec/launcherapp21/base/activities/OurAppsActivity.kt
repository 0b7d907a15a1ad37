/*
 * Shows a list of other apps for one group type, on a screen opened through Starter.start, which
 * packs the group type, a test flag and a toolbar icon type into the launching intent. onCreate
 * prepares the window and inflates the layout, then setUpContent reads those extras back, with
 * defaults for missing ones, and wires the views. An OthersAppsLoader supplies the apps, and its
 * success callback drops the entry whose store id equals this package before passing the list to
 * the adapter. Background, title text, colors and ribbon come from shared values on
 * MymOurAppsManager, and each one is applied only when it is non-null.
 */
package com.rennetec.launcherapp21.base.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.rennetec.launcherapp21.base.R
import com.rennetec.launcherapp21.base.othersapps.AppGroupType
import com.rennetec.launcherapp21.base.othersapps.MymApps
import com.rennetec.launcherapp21.base.othersapps.MymOurAppsManager
import com.rennetec.launcherapp21.base.othersapps.OthersAppsCallback
import com.rennetec.launcherapp21.base.othersapps.OthersAppsLoader
import tn.applyStatusBarColor
import tn.gone
import analytics.onClickTracker
import tn.prepareWindow
import tn.visible
import xj.OurAppsAdapter
import yn.BackgroundUtils
import yn.ColorUtils

class OurAppsActivity : AppCompatActivity() {
    companion object Starter {
        /**
         * The extra keys written here must match the ones setUpContent reads; a null iconType
         * matches neither NEGRONI branch, so the description keeps its layout visibility.
         */
        fun start(
            context: Context,
            groupType:AppGroupType,
            iconType:String?,
            isTest: Boolean = false
        ) {
            val intent = Intent(context, OurAppsActivity::class.java)
            intent.putExtra("groupType", groupType)
            intent.putExtra("isTest", isTest)
            intent.putExtra("our_apps_toolbar_icon_type", iconType)
            context.startActivity(intent)
        }
    }

    /**
     * Returns the text after the first "id=" up to the next '&' or the end. For
     * "details?id=a.b&hl=en" it gives "a.b". It returns null when "id=" is absent and an empty
     * string for "id=&x". The match can also start inside a longer parameter name ending in "id".
     */
    private fun extractId(storeUrl: String): String? {
        val idRegex = Regex("id=([^&]*)")
        val group = idRegex.find(storeUrl)?.groups
        return group?.get(1)?.value
    }

    private fun setUpContent() {
        val iconType: String? = intent.getStringExtra("our_apps_toolbar_icon_type")
        // API 33 and later use the typed overload and older versions use a safe cast; either way,
        // a missing or mistyped extra falls back to APPWEST.
        val appGroupType = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("groupType", AppGroupType::class.java)
            else intent.getSerializableExtra("groupType") as? AppGroupType) ?: AppGroupType.APPWEST
        // Same pattern for the test flag, which falls back to false.
        val isTest = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("isTest", Boolean::class.javaObjectType)
            else intent.getSerializableExtra("isTest") as? Boolean) ?: false
        // True only for NEGRONI with "icon_random", the same case that hides the description
        // below.
        val asNegroni = appGroupType == AppGroupType.NEGRONI && iconType == "icon_random"
        val recyclerView = findViewById<RecyclerView>(R.id.oa_recycler_view)
        val closeButton: ImageButton = findViewById(R.id.oa_toolbar_close_btn)
        val titleTv: TextView = findViewById(R.id.oa_main_title)
        val descriptionTv: TextView = findViewById(R.id.oa_main_description)
        val toolbarIconTitle: TextView = findViewById(R.id.oa_toolbar_title)
        // Nullable because this view may be absent from the layout, in which case findViewById
        // returns null and the color step below is skipped.
        val toolbarBottomTitle: TextView? = findViewById(R.id.oa_toolbar_bottom_title)
        // Any other combination, such as NEGRONI with another icon type, leaves the description as
        // the layout defines it.
        if(appGroupType == AppGroupType.NEGRONI) {
            if(iconType == "icon_gift")
                descriptionTv.visible()
            else if(iconType == "icon_random")
                descriptionTv.gone()
        } else if(appGroupType == AppGroupType.APPWEST)
            descriptionTv.visible()

        val adapter = OurAppsAdapter(
            this,
            appGroupType,
            asNegroni,
        )
        recyclerView.adapter = adapter
        // Called before loader.load, so it is in place before this screen's load starts.
        if (isTest) {
            MymOurAppsManager.enableForceUpdate()
        }
        val loader = OthersAppsLoader()
        // Drops the entry that points to this app itself
        fun applyFilter(list: List<MymApps>) {
            // Example: with package "a.b", an entry whose store URL holds "id=a.b" is removed and
            // all others pass through in their order.
            val currentPackage = MymOurAppsManager.context?.packageName
            val filtered = list.filterNot { app ->
                val appId = extractId(app.appStoreUrl)
                appId ==currentPackage
            }
            adapter.setApps(filtered)
        }
        // Registered before load so that its results reach this callback.
        loader.setCallback(
            object : OthersAppsCallback {
                override fun onSuccess(apps: List<MymApps>) {
                    Log.d("MymOtherApps", "onSuccessful: $apps")
                    applyFilter(apps)
                }

                override fun onLoading() {
                    Log.d("MymOtherApps", "onLoading: ")
                }

                // Failure is only logged; the adapter is not given a list.
                override fun onFailed(message: String) {
                    Log.d("MymOtherApps", "onFailed: $message")
                }
            }
        )

        loader.load(groupType = appGroupType)

        // The click is reported under the manager's event name and then closes the screen.
        closeButton.onClickTracker(MymOurAppsManager.getClickEventName()) {
            onBackClicked(
                this,
                it
            )
        }

        // Each customization below is skipped when its manager value is null, leaving the layout's
        // own look.
        if (MymOurAppsManager.drawable != null) {
            // Change the window background of the activity
            window.setBackgroundDrawable(MymOurAppsManager.drawable)
            applyStatusBarColor(android.R.color.transparent)
        }
        if (MymOurAppsManager.title != null) {
            titleTv.text = MymOurAppsManager.title
        }
        // One color is resolved for the title, the close icon tint and the description, and the
        // description is then dimmed to 60% opacity.
        if (MymOurAppsManager.titleColor != null) {
            titleTv.setTextColor(ColorUtils.resolveColor(
                this,
                MymOurAppsManager.titleColor!!
            ))

            closeButton.setColorFilter(
                ColorUtils.resolveColor(
                    this,
                    MymOurAppsManager.titleColor!!
                )
            )
            descriptionTv.setTextColor(
                ColorUtils.resolveColor(
                    this,
                    MymOurAppsManager.titleColor!!
                )
            )
            descriptionTv.alpha = 0.6f
        }
        if (MymOurAppsManager.toolbarTitleColor != null) {
            toolbarIconTitle.setTextColor(
                ColorUtils.resolveColor(
                    this,
                    MymOurAppsManager.toolbarTitleColor!!
                )
            )
            // The safe call covers layouts that lack the bottom title.
            toolbarBottomTitle?.setTextColor(
                ColorUtils.resolveColor(
                    this,
                    MymOurAppsManager.toolbarTitleColor!!
                )
            )
        }

        if (MymOurAppsManager.ribbonWidth != null) {
            toolbarIconTitle.background = BackgroundUtils.createBackground(
                this,
                MymOurAppsManager.ribbonWidth!!
            )
        }
    }

    /**
     * Only the activity argument is used; it is finished, and the view is ignored.
     */
    private fun onBackClicked(activity: OurAppsActivity, view: View) {
        activity.finish()
    }

    /**
     * setContentView must run before setUpContent, because the findViewById calls need the
     * inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareWindow()
        setContentView(R.layout.oa_activity)
        setUpContent()
    }
}
