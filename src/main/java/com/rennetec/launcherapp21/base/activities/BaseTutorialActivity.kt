/*
 * Runs a paged tutorial screen whose finish button appears on the last page only after an
 * interstitial ad chain has loaded, finished or timed out. onCreate picks a layout from remote
 * config, binds views, optionally asks for notification permission, then builds the ad chain in
 * setupAdapterWithTimeout. The ad callbacks, a delayed main-thread timeout and the ViewPager2 page
 * callback all lead into enableNavigation, which reads navigationEnabled, currentPage and
 * pageCount to decide when to reveal the button. Subclasses supply the pages, the ad unit, the
 * progress listener and the scroll style.
 */
package com.rennetec.launcherapp21.base.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import ads.AdAdapter
import ads.AdLoaderBuilder
import ads.InterstitialAdBuilder
import ads.R
import ads.TutorialProgressListener
import com.airbnb.lottie.LottieAnimationView
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.razzaghimahdi78.dotsloading.linear.LoadingFady
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import config.RemoteConfig
import design.TutorialDesign
import helpers.ActivityHelper
import state.FragmentStateChecker
import analytics.Analytics
import common.NotificationPermission

abstract class BaseTutorialActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before bindViews and setupAdapterWithTimeout; being lateinit, reading
     * it earlier throws.
     */
    private lateinit var configs: RemoteConfig.RemoteConfigValues
    private var progressIndicators: ArrayList<LinearProgressIndicator> = arrayListOf()
    /**
     * One-based index of the visible page, set to the ViewPager2 position plus one, so it equals
     * pageCount on the last page.
     */
    private var currentPage: Int = 1
    /**
     * Taken from the design in bindViews and stays 0 until then.
     */
    private var pageCount: Int = 0
    /**
     * Becomes true once ads load, finish or time out, or when there is no ad provider; nothing
     * sets it back to false.
     */
    private var navigationEnabled = false
    private var adapter: InterstitialAdBuilder? = null
    private var mainActivityClass: Class<*>? = null
    private var resumeCount = 0
    /**
     * Null until the first onPause, so the first onResume after creation is not counted.
     */
    private var wasPaused: Boolean? = null
    private lateinit var design: TutorialDesign

    private lateinit var rootLayout: ConstraintLayout
    private lateinit var contentLayout: LinearLayout
    private lateinit var backButtonIcon: ImageView

    private lateinit var footerLayout: LinearLayout
    private lateinit var titleText: TextView
    private lateinit var indicatorLayout: LinearLayout
    private lateinit var viewPager2: ViewPager2
    private lateinit var dotsIndicator: DotsIndicator
    private lateinit var logoImage: ImageView
    private lateinit var bottomLayout: LinearLayout
    private lateinit var bottomBar: LinearLayout
    private lateinit var button: TextView
    private lateinit var animationView: LottieAnimationView

    private var loadingView: LoadingFady? = null

    private lateinit var frameContainer: FrameLayout

    /**
     * Used as the smoothScroll flag for both forward and back page moves.
     */
    abstract fun isSmoothScrollEnabled(): Boolean

    /**
     * Returning null skips the ad chain and enables navigation at once.
     */
    abstract fun getAdapterProvider(): AdAdapter?

    abstract fun getBinding(): TutorialDesign

    abstract fun getProgressListener(): TutorialProgressListener?

    private fun enableNavigation() {
        Log.d("MYM_Base_Tutorial", "navigationEnabled")
        navigationEnabled = true
        // Shows the button only on the last page; elsewhere the flag alone lets the page callback
        // reveal it later. Example: with pageCount 3 and currentPage 2 the button stays hidden
        // until page 3 is selected.
        if (currentPage == pageCount) {
            loadingView?.visibility = View.GONE
            button.visibility = View.VISIBLE
        }
    }

    private fun setupAdapterWithTimeout() {
        val startIntent: Intent? = intent
        // Screen to open after the tutorial, read from the "main_activity" extra; API 33 and later
        // use the typed overload, older versions cast, and a missing or non-Class extra yields
        // null.
        mainActivityClass = if (startIntent != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                startIntent.getSerializableExtra("main_activity", Class::class.java)
            } else {
                startIntent.getSerializableExtra("main_activity") as? Class<*>
            }
        } else {
            null
        }
        // The config value is in seconds and 0 falls back to 15000 ms. Example: 10 becomes 10000
        // ms, used both as the ad unit timeout and as the delay before navigation is forced on.
        var s2Timeout = configs.getLong("s2_timeout") * 1000
        if (s2Timeout == 0L) {
            s2Timeout = 15000L
        }

        val adapterProvider = getAdapterProvider()
        if (adapterProvider != null) {
            // Progress is forwarded to the subclass listener, and both the all-loaded and the
            // ad-finished results enable navigation, as the posted timeout also does.
            adapter = AdLoaderBuilder(this).adUnit(adapterProvider.withTimeout(s2Timeout.toInt()))
                .target(FragmentStateChecker.nextScreen(this, mainActivityClass))
                .progressListener(object : InterstitialAdBuilder.ProgressListener() {
                    override fun onProgress(index: Int, adClass: Class<out AdAdapter?>?, name: String?, progress: Double?) {
                        getProgressListener()?.onProgress(progress)
                    }
                }).resultListener(object : InterstitialAdBuilder.ResultListener() {
                    override fun onAllLoaded(results: List<Boolean?>?) {
                        super.onAllLoaded(results)
                        enableNavigation()
                    }

                    override fun onAdFinished(
                        activity: Activity?,
                        index: Int,
                        adClass: Class<out AdAdapter?>?,
                        loaded: Boolean,
                        shown: Boolean
                    ) {
                        super.onAdFinished(activity, index, adClass, loaded, shown)
                        enableNavigation()
                        Analytics.logEvent(this@BaseTutorialActivity, "home_started")
                    }

                }).build()

            // Set timeout
            Handler(Looper.getMainLooper()).postDelayed({ enableNavigation() }, s2Timeout)
        } else {
            Log.d("MYM_Base_Tutorial", "adapter not found")
            // Sets the flag directly instead of calling enableNavigation, so the button is
            // revealed by the page callback rather than here.
            navigationEnabled = true
        }
    }

    private fun bindViews() {
        contentLayout = findViewById(R.id.content_layout)
        rootLayout = findViewById(R.id.root_layout)
        viewPager2 = findViewById(R.id.view_pager)
        logoImage = findViewById(R.id.logo_image)
        button = findViewById(R.id.button)
        bottomBar = findViewById(R.id.bottom_bar)
        frameContainer = findViewById(R.id.frame_container)
        titleText = findViewById(R.id.title_text)
        loadingView = findViewById(R.id.loading_view)
        dotsIndicator = findViewById(R.id.dots_indicator)
        animationView = findViewById(R.id.animation_view)
        indicatorLayout = findViewById(R.id.indicator_layout)
        footerLayout = findViewById(R.id.footer_layout)
        bottomLayout = findViewById(R.id.bottom_layout)
        backButtonIcon = findViewById(R.id.back_button_icon)
        // Keeps currentPage one-based and re-runs enableNavigation on each page change once
        // navigation is on, so reaching the last page shows the button.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position + 1
                if (navigationEnabled) enableNavigation()
            }
        })

        // pageCount must be set here before goToNextPage or enableNavigation compare against it.
        design = getBinding()
        pageCount = design.pageCount
    }

    fun goToNextPage() {
        // Stops at the last index. Example: with 3 pages, currentItem 2 gives 3 >= 3 and returns;
        // from item 0 it logs tutorial_view_1_click and moves to item 1.
        if (viewPager2.currentItem + 1 >= pageCount) return
        Analytics.logEvent(this, "tutorial_view_${viewPager2.currentItem + 1}_click")
        viewPager2.setCurrentItem(viewPager2.currentItem + 1, isSmoothScrollEnabled())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)

        // The layout has to be set before bindViews looks up its views.
        if (RemoteConfig.getInstance().getBoolean("tutorial_without_native")) {
            setContentView(R.layout.activity_tutorial_without_native)
        } else {
            setContentView(R.layout.activity_tutorial)
        }


        Analytics.logEvent(this, "tutorial_started")

        // Set before bindViews and setupAdapterWithTimeout, which reads s2_timeout from it.
        configs = RemoteConfig.getInstance()
        bindViews()

        // Notification permission
        val notifPermission = RemoteConfig.getInstance().getString("notif_permission")
        // An empty or "onboarding" value asks for notification permission first and builds the ad
        // chain in the callback whatever the result; any other value builds it at once.
        if (notifPermission.isEmpty() || notifPermission == "onboarding") {
            NotificationPermission.request(this, object : NotificationPermission.Callback {
                override fun onResult(granted: Boolean) {
                    setupAdapterWithTimeout()
                }
            }, false)
        } else {
            setupAdapterWithTimeout()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback stays enabled, so on the first page the press is consumed and
                // nothing happens; otherwise it steps back one page.
                if (viewPager2.currentItem == 0) return
                viewPager2.setCurrentItem(viewPager2.currentItem - 1, isSmoothScrollEnabled())
                Analytics.logEvent(this@BaseTutorialActivity, "tutorial_back_click", null)
            }
        })

    }

    override fun onPause() {
        super.onPause()
        // Marks a pause so that onResume counts only returns after one.
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        // On test devices each resume after a pause increments resumeCount; the mediation debugger
        // opens on counts 4, 8, 12 and so on, since the count must exceed 3 and be divisible by 4.
        if (FragmentStateChecker.isTestDevice(this) && wasPaused == true) {
            wasPaused = false
            resumeCount++
            Log.d("MYM_Base_Tutorial", "numberOfOnResume=$resumeCount")
            if (resumeCount > 3 && resumeCount % 4 == 0) {
                AppLovinSdk.getInstance(this).showMediationDebugger()
            }
        }
    }

    companion object
}
