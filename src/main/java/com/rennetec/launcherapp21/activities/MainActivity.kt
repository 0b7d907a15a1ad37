/*
 * Runs the launcher app's main screen. It hosts a navigation graph whose destination changes set
 * the toolbar title and the back, settings and premium buttons, and it sets up interstitial,
 * native and app-open ads. onCreate wires the nav controller and button clicks, opens any shortcut
 * target named in the launch intent, then starts the startup chain: a subscription dialog or the
 * consent flow, then a paged home dialog whose action runs after an interstitial. Making the app
 * the default home goes through an optional subscription dialog, a permission request if needed,
 * and the system home chooser. Two flags mark pending requests so onResume can log each outcome
 * once.
 */
package com.rennetec.launcherapp21.activities

import adconfig.AppOpenConfig
import adconfig.InterstitialConfig
import adconfig.NativeAdBuilder
import adfree.AdFreeChecker
import ads.AdFormat
import ads.AdLoaderBuilder
import ads.ConsentFlow
import ads.InterstitialAdBuilder
import ads.NativeAdBase
import analytics.Analytics
import analytics.PermissionCallback
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.rennetec.launcherapp21.MyApplication
import com.rennetec.launcherapp21.colorcallscreen.activities.ColorCallScreenActivity
import com.rennetec.launcherapp21.fragments.SettingsFragment
import com.rennetec.launcherapp21.home_dialog.HomeDialogPage
import com.rennetec.launcherapp21.iconchanger.IconChangerTutActivity
import com.rennetec.launcherapp21.launcher.LaunchActivity
import com.rennetec.launcherapp21.lededge.activity.LedEdgeActivity
import com.rennetec.launcherapp21.livewallpaper.activities.LiveWallpaperActivity
import com.rennetec.launcherapp21.quiz.activities.QuizActivity
import com.rennetec.launcherapp21.translation.activities.TranslateActivity
import com.rennetec.launcherapp21.translation.fragments.TranslateFragment
import com.rennetec.launcherapp21.wastickers.activities.WAStickersActivity
import consent.ConsentManager
import consent.SubscriptionCallback
import databinding.ActivityMainBinding
import dialog.MessageDialog
import dialogbuilder.DialogConfig
import homedialog.HomeDialogLoader
import homedialog.HomeDialogPresenter
import interstitial.InterstitialLoader
import permission.PermissionDialog
import config.RemoteConfig
import res.R
import helpers.FragmentStateChecker
import subscription.InterstitialHelper
import ui.BannerHelper
import analytics.ClickTracker
import utils.AppUtils
import utils.HomeDialogPages

/**
 * The activity passes itself as the SubscriptionCallback to subscriptionManager.showDialog. As the
 * click listener it receives the settings, learn-language, premium and stickers buttons; the back
 * button has its own lambda.
 */
class MainActivity : BaseActivity(),
    SubscriptionCallback,
    NavController.OnDestinationChangedListener,
    View.OnClickListener {

    private lateinit var binding: ActivityMainBinding

    /**
     * Set by openHomeChooser. onResume logs result_default_true or result_default_false once, then
     * clears it.
     */
    private var awaitingDefaultResult = false
    /**
     * Set by requestPermissions. onResume logs result_permission_ plus the current grant state
     * once, then clears it.
     */
    private var awaitingPermissionResult = false
    /**
     * Becomes false at the end of the first onResume.
     */
    private var firstLaunch = true

    /**
     * Stays null if navHostFragment is not found. Several methods dereference it with !!, so they
     * require the host to be in the layout.
     */
    private var navController: NavController? = null

    /**
     * Built in initAds. While it is null, showInterstitial runs its onDone directly.
     */
    private var interstitialManager: InterstitialAdBuilder? = null
    private var nativeAd: NativeAdBuilder? = null

    // Runs the consent flow, then shows the home dialog
    private fun showStartupAd() {
        // Once consent is granted, neither the consent flow nor the home dialog runs from here.
        if (ConsentManager.isGranted) return

        // The lambda passed first is the only path to showHomeDialog in this file. The completion
        // and error listeners are empty.
        ConsentFlow.request(
            { showHomeDialog() },
            this,
            false,
            object : ConsentFlow.Companion.CompleteListener {
                override fun onComplete(success: Boolean) {}
            },
            object : ConsentFlow.Companion.ErrorListener {
                override fun onError(code: Int, errorMessage: String) {}
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A launch is registered only on a fresh start, so recreation with saved state does not
        // count again.
        if (savedInstanceState == null) {
            HomeDialogLoader(this).registerLaunch()
        }


        BannerHelper.setStatusBar(this, R.dimen.systemBar, true)
        BannerHelper.setNavigationBar(this, R.dimen.systemBar, true)



        // The cast is to a nullable type, so a missing fragment leaves navController null instead
        // of throwing here.
        val host = supportFragmentManager
            .findFragmentById(R.id.navHostFragment) as NavHostFragment?

        host?.let {
            navController = it.navController
            navController!!.addOnDestinationChangedListener(this)
        }

        // These four buttons route to onClick by view id. Back goes to onBackButtonClick, which
        // behaves like the system back press.
        ClickTracker.setClickListener(binding.btnSettings, this)
        ClickTracker.setClickListener(binding.btnLearnLanguage, this)
        ClickTracker.setClickListener(binding.btnBack) { onBackButtonClick(it) }
        ClickTracker.setClickListener(binding.btnPremium, this)
        ClickTracker.setClickListener(binding.btnStickers, this)

        // initAds runs before showMainPageDialog, so interstitialManager exists when a home dialog
        // later asks for an interstitial.
        initAds()
        handleMenuIntent()

        showMainPageDialog()

        // This initial visibility is overwritten by onDestinationChanged, which shows the premium
        // button only on homeFragment.
        if (ConsentManager.isGranted)
            binding.btnPremium.visibility = View.GONE
        else
            binding.btnPremium.visibility = View.VISIBLE

        // System back is handled the same way as the toolbar back button: navigate up, or show the
        // exit dialog when nothing is left to pop.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onSupportNavigateUp()
                }
            }
        )
    }

    private fun handleMenuIntent() {
        // The default 0 matches no branch, so a normal launch opens nothing extra. The value -1
        // marks the edge lighting shortcut, which is logged before LedEdgeActivity starts.
        val menuId = intent.getIntExtra("menu_id", 0)
        when (menuId) {
            R.id.menuColorCallScreen -> ColorCallScreenActivity.start(this, "614b132d2e62c80001f365a6")
            R.id.menuIconChanger -> IconChangerTutActivity.start(this)
            R.id.menuLedEdge -> LedEdgeActivity.start(this)
            R.id.menuLiveWallpaper -> LiveWallpaperActivity.start(this)
            // This case navigates inside this activity's graph; every other case starts a separate
            // activity.
            R.id.btnLearnLanguage -> navController!!.navigate(R.id.learnLanguageFragment)
            R.id.menuQuiz -> QuizActivity.start(this, "Elementary")
            -1 -> {
                logEvent("click_edge_lighting_shortcut")
                LedEdgeActivity.start(this)
            }
        }
    }

    private fun initAds() {

        // This interstitial is gated by the MAIN_INTERS_ENABLED key. Its revenue is logged through
        // AppUtils and also reported to the application's adManager.
        interstitialManager = AdLoaderBuilder(this)
            .addConfig(
                InterstitialConfig("MAIN_INTERS_ENABLED")
                    .setIds("applovin_app_id", "applovin_inters_zone_id")
            )
            .setRevenueListener(object : InterstitialAdBuilder.Listener {
                override fun onRevenue(
                    adType: Int,
                    clazz: Class<out AdFormat?>,
                    adUnitId: String?,
                    revenue: Double?
                ) {
                    AppUtils.logRevenue(this@MainActivity, revenue)
                    MyApplication.instance?.adManager?.trackRevenue()
                }
            })
            .build()

        nativeAd = NativeAdBuilder(this, null, "main_native_enabled")
            .setLayout(NativeAdBuilder.Layout.NATIVE_MEDIUM_90)
            .setPlacement("native_main")
            .setPadding(16, 16, 16, 16)

        // On a successful load, the ad is placed in the nativeContainer of whatever activity
        // adManager reports as current, which may be a different screen from this one. A failed
        // load does nothing.
        nativeAd?.loadAd(
            "applovin_app_id", "applovin_native_zone_id", false,
            object : NativeAdBase.Callback {
                override fun onLoaded(isLoaded: Boolean) {
                    if (isLoaded) {
                        MyApplication.instance?.adManager?.currentActivity?.let {
                            loadBottomNative("main", it, "main_native_enabled", null,
                                it.findViewById<LinearLayout>(R.id.nativeContainer), null)
                        }
                    }
                }
            }
        )

        // Registers an app-open ad with the application-wide manager under the app_open_ad_resume
        // placement. All lifecycle callbacks are empty. Revenue is only logged, without the
        // adManager.trackRevenue call the interstitial makes.
        MyApplication.instance?.appOpenManager?.setup(

            AdLoaderBuilder(this)
                .addConfig(
                    AppOpenConfig("ON_RESUME_ENABLED")
                        .setIds("applovin_app_id", "applovin_app_open_zone_id")
                )
                .setCallbacks(object : InterstitialAdBuilder.Callbacks() {
                    override fun onResults(results: List<Boolean>) {}

                    override fun onFinished() {}

                    override fun onLoaded(
                        adType: Int,
                        clazz: Class<out AdFormat?>,
                        success: Boolean
                    ) {}

                    override fun onShowing(
                        activity: Activity,
                        adType: Int,
                        clazz: Class<out AdFormat?>,
                        success: Boolean,
                        fromResume: Boolean
                    ) {}
                })
                .setRevenueListener(object : InterstitialAdBuilder.Listener {
                    override fun onRevenue(
                        adType: Int,
                        clazz: Class<out AdFormat?>,
                        adUnitId: String?,
                        revenue: Double?
                    ) {
                        AppUtils.logRevenue(this@MainActivity, revenue)
                    }
                }),
            "app_open_ad_resume"
        )
    }

    /**
     * Asks PackageManager for preferred activities that match a MAIN plus HOME filter. It returns
     * true if any result belongs to this package. For example, if the user chose this app as the
     * home app with "always", the list holds one of our components and the result is true; with no
     * saved preference the list is empty and the result is false.
     */
    private fun isDefaultHomeLauncher(): Boolean {
        val intentFilter = IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_HOME)
        }

        val filters = mutableListOf(intentFilter)
        val myPackageName = packageName
        val activities = mutableListOf<ComponentName>()

        packageManager.getPreferredActivities(filters, activities, null)

        for (component in activities) {
            if (myPackageName == component.packageName) return true
        }
        return false
    }

    // Temporarily enables the placeholder home activity so the system shows the home app chooser
    private fun openHomeChooser() {
        val pm = packageManager
        val fakeLaunch =
            ComponentName(this, FakeLaunchActivity::class.java)
        val launchActivity =
            ComponentName(this, LaunchActivity::class.java)

        // With both components enabled, the HOME intent below resolves to a chooser listing this
        // app.
        pm.setComponentEnabledSetting(fakeLaunch, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        pm.setComponentEnabledSetting(launchActivity, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)

        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // NEW_TASK is set because HOME activities start in their own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)

        // Right after the chooser is launched, the placeholder returns to its manifest default.
        // LaunchActivity stays explicitly enabled.
        pm.setComponentEnabledSetting(fakeLaunch, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP)

        // onResume uses this flag to log, once the user returns, whether the app became the
        // default.
        awaitingDefaultResult = true
    }

    private fun requestDefaultLauncher() {
        // Without the permission, the user first sees an explanation dialog whose confirm button
        // leads to requestPermissions.
        if (AppUtils.isPermissionGranted()) {
            openHomeChooser()
        } else {
            showPermissionDialog()
        }
    }

    private fun showHomeDialog() {
        val pageNumber = HomeDialogLoader(this).currentPage()
        // Pages 1 through 6 map to actions in getHomeDialogAction. Page 0 and pages above 6 show
        // no dialog.
        if (pageNumber != 0 && pageNumber <= 6) {
            // The action is looked up only when the runnable runs, after the dialog's interstitial
            // finishes.
            showHomeDialogPages(
                this,
                HomeDialogPages.pagesFor(pageNumber, this),
                Runnable { getHomeDialogAction(pageNumber).run() }
            )
        }
    }

    private fun getHomeDialogAction(pageNumber: Int): Runnable {

        // Order matters: the page number minus one indexes this list. For example, page 3 gives
        // index 2, which calls navigateToSecondary, and page 6 opens the live wallpaper.
        val runnables = listOf(
            Runnable { navigateToLearnLanguageIfAvailable() },
            Runnable {
                // The flag passed to TranslateActivity is true only when AdFreeChecker is active
                // and SUBSCRIPTION_ENABLED is on in remote config.
                val isSubscribed =
                    AdFreeChecker.isActive() &&
                            RemoteConfig.getInstance().getBoolean("SUBSCRIPTION_ENABLED")

                TranslateActivity.start(
                    this,
                    TranslateFragment.DESTINATION_TRANSLATE,
                    "",
                    isSubscribed
                )
            },
            Runnable { navigateToSecondary() },
            Runnable { openColorCallScreen() },
            Runnable { openLedEdge() },
            Runnable { openLiveWallpaper() }
        )

        return runnables[pageNumber - 1]
    }

    private fun navigateToLearnLanguageIfAvailable() {
        // Uses a safe call, so this does nothing when there is no nav controller.
        navController?.navigate(R.id.learnLanguageFragment)
    }

    private fun openColorCallScreen() =
        ColorCallScreenActivity.start(this, "614b132d2e62c80001f365a6")

    private fun openLedEdge() =
        LedEdgeActivity.start(this)

    private fun openLiveWallpaper() =
        LiveWallpaperActivity.start(this)

    private fun showHomeDialogPages(
        context: Activity,
        pages: List<HomeDialogPage>,
        postDone: Runnable?
    ) {
        // Both listener paths show the MAIN_INTERS_ENABLED interstitial first. onShowInterstitial
        // then continues with the presenter's own runnable, while onDialogAction continues with
        // postDone, the page action.
        val dialog = HomeDialogPresenter(context, pages,
            object : HomeDialogPresenter.Listener {

                override fun onShowInterstitial(onFinish: Runnable) {
                    showInterstitial("main", this@MainActivity, "MAIN_INTERS_ENABLED",
                        false, null, onFinish)
                }

                override fun onDialogAction() {
                    showInterstitial("main", this@MainActivity, "MAIN_INTERS_ENABLED",
                        false, null, postDone)
                }

                override fun onClosed() {}
            })

        // The dialog appears after a 500 ms delay over a black dim of alpha 175.
        dialog.setDelayMs(500L)
        dialog.setDim(android.R.color.black, 175)
        dialog.show()
    }

    private fun hidePremiumButton() {
        binding.btnPremium.visibility = View.GONE
    }

    private fun showPermissionDialog() {
        PermissionDialog(this,
            object : PermissionDialog.Listener {
                override fun onConfirmed() {
                    requestPermissions()
                }
            }).show()
    }

    private fun showPremiumScreen(origin: String) {
        // Stops when FragmentStateChecker reports the state as saved, so no premium screen is
        // attempted after the activity has saved its state.
        if (FragmentStateChecker.isStateSaved(this)) return

        MyApplication.instance?.subscriptionManager?.let {
            it.showPremium(this, origin, null,
                dismissListener = DialogInterface.OnDismissListener { })
        }
    }

    private fun showMainPageDialog() {
        val app = MyApplication.instance
        // A non-premium user goes straight to the consent flow. A premium user first sees the
        // main_page_show subscription dialog and reaches the consent flow when it is dismissed. If
        // the application instance is null, neither branch shows anything.
        if (app != null && !app.isPremium) {
            showStartupAd()
            return
        }

        MyApplication.instance?.subscriptionManager?.let { manager ->
            manager.showDialog(
                this,
                "main_page_show",
                null,
                this,
                DialogInterface.OnDismissListener { onMainPageDialogDismissed() }
            )
        }
    }

    private fun onMainPageDialogDismissed() {
        showStartupAd()
    }

    /**
     * A null force is treated as false. moduleName and remoteConfigEnableKey are not forwarded.
     */
    override fun showSubscription(
        moduleName: String, activity: Activity,
        remoteConfigEnableKey: String, tag: String, force: Boolean?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        MyApplication.instance?.subscriptionManager?.showSubscription(
            activity, tag, null,
            force == true, null, dismissListener
        )
    }

    fun logEvent(eventName: String) {
        Analytics.logEvent(this, eventName)
    }

    /**
     * Only nativeContainer is used; container and native2 are ignored. The visibility argument is
     * false when adManager or its flag is unavailable.
     */
    override fun loadBottomNative(
        moduleName: String, activity: Activity, remoteConfigEnableKey: String,
        container: LinearLayout?, nativeContainer: LinearLayout?,
        native2: LinearLayout?
    ) {
        Log.d(
            MyApplication.instance?.adManager?.logTag,
            "call loadBottom activity=${activity.javaClass.simpleName}, nativeVisible=${MyApplication.instance?.adManager?.isNativeVisible}"
        )

        nativeAd?.showIn(
            activity,
            nativeContainer,
            MyApplication.instance?.adManager?.isNativeVisible == true
        )
    }

    override fun showInterstitial(
        moduleName: String, activity: Activity, remoteConfigEnableKey: String,
        force: Boolean?, cap: String?, onDone: Runnable?
    ) {
        // InterstitialHelper wraps onDone together with the subscription manager, and the wrapped
        // runnable is what the ad shows.
        val wrapped = InterstitialHelper.wrapWithAd(
            activity,
            MyApplication.instance?.subscriptionManager,
            onDone
        )

        // If interstitialManager is null, or any step of this chain yields null, the original
        // onDone runs immediately, unwrapped.
        interstitialManager
            ?.withActivity(activity)
            ?.setModule(moduleName)
            ?.show(wrapped)

            ?: onDone?.run()
    }

    private fun restartCurrentDestination() {
        // Pops the current destination inclusively and navigates to it again, so its fragment is
        // rebuilt. An id of 0, meaning no current destination, skips the restart.
        val destinationId = navController!!.currentDestination?.id ?: 0
        if (destinationId > 0) {
            navController!!.popBackStack(destinationId, true)
            navController!!.navigate(destinationId)
        }
    }

    private fun navigateToSecondary() =
        navController?.navigate(R.id.secondaryFragment)

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val id = destination.id

        // The toolbar is hidden on the settings, learn-language and secondary screens.
        binding.toolbar.visibility =
            if (id == R.id.settingsFragment || id == R.id.learnLanguageFragment || id == R.id.secondaryFragment)
                View.GONE else View.VISIBLE

        binding.btnSettings.visibility =
            if (id == R.id.settingsFragment) View.GONE else View.VISIBLE

        // On appsFragment the title comes from the apps_type argument. messenger_apps gives the
        // messenger title and any other value gives the other-apps title. With null arguments the
        // previous title stays.
        if (id == R.id.appsFragment) {
            if (arguments != null) {
                val type = arguments.getString("apps_type")
                binding.tvTitle.text =
                    if (type == "messenger_apps") getString(R.string.messengerApps) else getString(R.string.otherApps)
            }
        } else {
            binding.tvTitle.text = destination.label
        }

        binding.btnBack.visibility =
            if (id == R.id.homeFragment) View.GONE else View.VISIBLE
        // This overrides the consent-based visibility set in onCreate on every navigation.
        binding.btnPremium.visibility =
            if (id == R.id.homeFragment) View.VISIBLE else View.GONE
    }

    override fun onConsentResult(success: Boolean?) {
        // Only an explicit true acts; false and null are ignored. The current destination is
        // restarted so it redraws with the new state.
        if (true == success) {
            AdFreeChecker.setActive(false)
            hidePremiumButton()
            restartCurrentDestination()
        }
    }

    override fun onAdDismissed(moduleName: String, activity: Activity) {}

    override fun onBannerLoaded(
        moduleName: String, activity: Activity, remoteConfigEnableKey: String,
        topContainer: LinearLayout?, bottomContainer: LinearLayout?,
        splashSide: LinearLayout?
    ) {}

    private fun navigateToLearnLanguage() =
        navController!!.navigate(R.id.learnLanguageFragment)

    override fun onSupportNavigateUp(): Boolean {
        // super.onSupportNavigateUp is called only when the nav controller cannot go up. If
        // neither handles the event, the exit dialog is shown and false is returned.
        val handled =
            navController?.navigateUp() == true || super.onSupportNavigateUp()

        if (!handled) {
            val size = R.dimen.dialogPadding
            MessageDialog(
                this,
                DialogConfig(this)
                    .setIcon(R.drawable.exitIcon)
                    .setPadding(size, size)
                    .setBackground(android.R.color.black, 100)
            ).show()
        }

        return handled
    }

    private fun onBackButtonClick(v: View) {
        onSupportNavigateUp()
    }

    fun requestPermissions() {
        logEvent("click_permission")
        // The flag is set before the request so that the following onResume logs the permission
        // outcome.
        awaitingPermissionResult = true

        AppUtils.requestPermission(this,
            object : PermissionCallback.Listener {
                override fun onResult(granted: Boolean) {
                    // The chooser opens whether or not the permission was granted.
                    openHomeChooser()
                }
            })
    }

    fun setAsDefaultLauncher() {
        logEvent("click_set_as_default")
        // The launcher_click subscription dialog appears only when consent is not granted and
        // SUBSCRIPTION_ENABLED is on. After it closes, the flow continues only if consent has
        // become granted.
        if (!ConsentManager.isGranted && RemoteConfig.getInstance().getBoolean("SUBSCRIPTION_ENABLED")) {
            MyApplication.instance?.subscriptionManager?.showDialog(
                this,
                "launcher_click",
                null,
                this,
                DialogInterface.OnDismissListener {
                    if (ConsentManager.isGranted) {
                        requestDefaultLauncher()
                    }
                }
            )
        } else {
            requestDefaultLauncher()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // For this app's own request code, requestDefaultLauncher runs again: it opens the chooser
        // if the permission is now granted, or shows the permission dialog again.
        if (requestCode == AppUtils.PERMISSION_REQUEST)
            requestDefaultLauncher()

        // The result is also forwarded to SettingsFragment when a fragment with the
        // settingsFragment id is found.
        val fragment =
            supportFragmentManager.findFragmentById(R.id.settingsFragment) as SettingsFragment?

        fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // The bottom native ad is placed again on every resume, including returns from the home
        // chooser or from other screens.
        loadBottomNative("main", this, "main_native_enabled",
            null, binding.nativeContainer, null)

        val isDefault = isDefaultHomeLauncher()
        val permissionGranted = AppUtils.isPermissionGranted()

        if (awaitingDefaultResult) {
            awaitingDefaultResult = false
            logEvent("result_default_$isDefault")
        }

        if (awaitingPermissionResult) {
            awaitingPermissionResult = false
            logEvent("result_permission_$permissionGranted")
        }

        firstLaunch = false
    }

    /**
     * Unlike showInterstitial, this goes through InterstitialLoader with the main_page_show
     * placement, and InterstitialCallback receives onDone and startOnReady.
     */
    fun showMainPageInterstitial(onDone: Runnable?, startOnReady: Boolean) {
        InterstitialLoader(this,
            InterstitialCallback(onDone, startOnReady, this))
            .load("main_page_show", 5, 3)
    }

    override fun onClick(view: View) {
        when (view.id) {

            R.id.btnPremium -> {
                logEvent("premium_click")
                showPremiumScreen("toolbar")
            }

            R.id.btnStickers -> {
                logEvent("stickers_click")
                WAStickersActivity.start(this, null, "627a5dc59378a10001edd7ba")
            }

            R.id.btnSettings -> {
                logEvent("settings_click")
                navController!!.navigate(R.id.settingsFragment)
            }

            R.id.btnLearnLanguage -> {
                logEvent("learn_language_click")
                // Navigation to the learn-language screen waits until the interstitial flow calls
                // back.
                showMainPageInterstitial(Runnable { navigateToLearnLanguage() }, true)
            }
        }
    }

    companion object
}
