/*
 * Runs the splash screen: it shows a timed progress indicator while startup work runs, then
 * decides whether a startup interstitial plays before the next screen opens. onCreate calls
 * setupViews, which starts the progress timer, and then init. init awaits the remote-config and
 * consent coroutines unless SplashState is already initialized, and then calls runAfterAsyncInit.
 * That method starts AdMost, may await an AppLovin coroutine, and then goes through
 * checkNotificationPermission into showSplashAd. showSplashAd must assign mainActivityClass before
 * any navigation reads it, and progress is shared between the timer thread and the main-thread
 * callbacks.
 */
package com.rennetec.launcherapp21.base.activities

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.rennetec.launcherapp21.utils.apputils.PrefsStore
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import config.SplashConfig
import ui.UiHelper
import ads.AdLoaderBuilder
import ads.ConsentRequester
import ads.InterstitialAdBuilder
import ads.R
import ads.SplashInterstitial
import ads.SplashListener
import state.SplashState
import adfree.AdFreeChecker
import consent.ConsentManager
import premium.SubscriptionCallback
import premium.SubscriptionSource
import adinit.AdMostInit
import admost.sdk.base.AdMost
import common.AppSettings
import common.AppSetup
import analytics.Analytics
import common.NotificationPermission
import config.RemoteConfig
import helpers.FragmentStateChecker

/**
 * Subclasses provide the ad keys, the interstitial, the destination classes, consent handling and
 * the visual config, while this base class fixes the order in which they are used.
 */
abstract class BaseStartActivity : AppCompatActivity() {

    companion object {
        /**
         * Remote-config key whose value is matched against the four constants below; any other
         * value, including an empty one, falls to the else branch and shows the tutorial.
         */
        private const val KEY_TUTORIAL = "tutorial_frequency"
        private const val TUTORIAL_ALWAYS = "always"
        private const val TUTORIAL_NONE = "none"
        private const val TUTORIAL_ONCE = "once"
        private const val TUTORIAL_DAILY = "daily"
    }

    /**
     * Assigned only in showSplashAd, and read by goToNextActivity and the ad-closed callback, so
     * reading it before showSplashAd throws UninitializedPropertyAccessException.
     */
    internal lateinit var mainActivityClass : Class<*>
    /**
     * Set in onCreate; the AppLovin completion event reports the time elapsed since this value as
     * "time2".
     */
    internal var startTime: Long = 0

    internal var progressBar: LinearProgressIndicator? = null
    internal var circularProgress: CircularProgressIndicator? = null
    internal var percentText: TextView? = null
    /**
     * Counts from 0 up to 99 on the Timer thread and is read in runnables posted to handler, so
     * the bars never reach 100 on their own; only the text is set to 100% when the ad closes.
     */
    internal var progress = 0
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * A cancelled Timer cannot schedule again, and this single instance is scheduled once, in
     * setupViews.
     */
    internal var progressTimer = Timer()

    abstract val adMostConfigKey: String
    abstract fun prepareAds()
    abstract val splashInterstitial: SplashInterstitial?
    abstract val splashListener: SplashListener?
    abstract val nextActivityClass: Class<*>
    abstract val tutorialActivityClass: Class<*>?
    abstract fun applyConsent(hasConsent: Boolean)
    abstract val subscriptionSource: SubscriptionSource?
    abstract val splashConfig: SplashConfig
    abstract val applovinConfigKey: String?

    private fun goToNextActivity() {
        Log.d("MYM_Splash", "!!!!!!! Splash go to next activity !!!!!!!")
        // The 500 ms delay runs before the launch; the intent targets mainActivityClass, which may
        // be the tutorial, and carries nextActivityClass under "main_activity"; finish removes the
        // splash from the back stack.
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(FragmentStateChecker.createIntent(this, mainActivityClass)?.putExtra("main_activity", nextActivityClass))
            finish()
        }, 500)
    }

    class SubscriptionListener : SubscriptionCallback {
        override fun onChanged(b: Boolean?) {
            Log.d("MYM_Splash", "base start activity subscribed:$b")
        }
    }

    /**
     * The first lambda wraps run; the consent-result lambda passes the flag to both AdMost and the
     * subclass's applyConsent; the two-argument error lambda ignores its input.
     */
    internal fun requestConsent(run: Runnable) {
        ConsentRequester.request({ run.run() }, this, false, { hasConsent ->
            AdMost.getInstance().setUserConsent(hasConsent)
            applyConsent(hasConsent)
        }, { _, _ -> })
    }

    /**
     * Premium or ad-free users never get the tutorial, whatever the config says. For "once", the
     * tutorial shows only while "tutorial_last" is still 0, and for "daily" it depends on
     * isNewDay; this class never writes that preference.
     */
    private fun shouldShowTutorial() : Boolean {
        if(ConsentManager.isPremium())
            return false
        if(AdFreeChecker.isAdFree())
            return false
        return when(RemoteConfig.getInstance().getString(KEY_TUTORIAL)) {
            TUTORIAL_ALWAYS -> true
            TUTORIAL_NONE -> false
            TUTORIAL_ONCE -> {
                val prefs = PrefsStore(getSharedPreferences(application.packageName, MODE_PRIVATE))
                val time = prefs.getLong("tutorial_last", 0L)
                time == 0L
            }
            TUTORIAL_DAILY -> {
                val prefs = PrefsStore(getSharedPreferences(application.packageName, MODE_PRIVATE))
                val time = prefs.getLong("tutorial_last", 0L)
                FragmentStateChecker.isNewDay(time)
            }
            else -> true
        }
    }

    private fun init() {
        val hasUserConsent = AppSettings(this).hasConsent()
        // Sets the premium flag from the stored consent value before shouldShowTutorial and
        // showSplashAd read it.
        ConsentManager.setPremium(hasUserConsent)

        subscriptionSource?.subscribe(SubscriptionListener())
                ?: Log.d("MYM_Splash", "base start activity app has no subscription")

        Log.d("MYM_Splash_Async", "splash initiated = " + SplashState.isInitialized())
        // The flag is set before the coroutines launch, so a recreated activity skips them and
        // goes straight to runAfterAsyncInit.
        if (!SplashState.isInitialized()) {
            SplashState.setInitialized(true)

            // Both blocks run concurrently in lifecycleScope on the main dispatcher; awaitAll
            // resumes only after both finish, and it rethrows if either fails, in which case
            // runAfterAsyncInit is not reached.
            lifecycleScope.launch {
                val jobs = arrayOf(
                    async(block = RemoteConfigCoroutine(this@BaseStartActivity)),
                    async(block = ConsentCoroutine(this@BaseStartActivity))
                )
                awaitAll(*jobs)
                Log.d("MYM_Splash_Async", "remoteAsync and consentAsync completed.")
                runAfterAsyncInit()
            }
        }
        else {
            runAfterAsyncInit()
        }
    }

    private fun setupViews() {
        percentText = findViewById(R.id.splash_percent_text)
        // progress is still 0 here, so the text starts at "0%".
        percentText?.text = "$progress%"

        val icon = findViewById<ImageView>(R.id.splash_icon)
        icon?.apply {
            val drawable = splashConfig.icon()
            if (drawable != null) setImageDrawable(drawable)
            else setImageResource(applicationInfo.icon)
            val iconSize = splashConfig.iconSize()
            // The size is in dp, and a value of 0 or less keeps the layout's own size.
            if (iconSize > 0) {
                val sizePx = FragmentStateChecker.dpToPx(this@BaseStartActivity, iconSize).toInt()
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams.height = sizePx
                layoutParams.width = sizePx
            }
        }

        // A banner id of 0 means the banner is not configured, and the helper is skipped.
        if (splashConfig.topBannerId() != 0) {
            UiHelper.applyPrimary(this, splashConfig.topBannerId(),  splashConfig.topBannerText())
        }

        if(splashConfig.bottomBannerId() != 0) {
            UiHelper.applySecondary(this, splashConfig.bottomBannerId(), splashConfig.bottomBannerText())
        }

        val title = findViewById<TextView>(R.id.splash_title)
        // When labelRes is 0 the label comes from nonLocalizedLabel; otherwise the string resource
        // is resolved.
        var name = applicationInfo.labelRes.let { if(it == 0)  applicationInfo.nonLocalizedLabel.toString() else getString(it) }
        title?.text = name
        val titleColor = splashConfig.titleColor()
        if(titleColor != 0) title?.setTextColor(titleColor)
        if(splashConfig.titleSize() > 0) title?.textSize = splashConfig.titleSize().toFloat()
        if(splashConfig.titleFontId() > 0) { title?.typeface = ResourcesCompat.getFont(this, splashConfig.titleFontId()) }
        else if(splashConfig.fonts().titleFont() > 0)  { title?.typeface = ResourcesCompat.getFont(this, splashConfig.fonts().titleFont()) }
        title?.isAllCaps = splashConfig.allCaps()

        if(splashConfig.wrapTitle()) {
            // Every space becomes a line break, for example "My Launcher App" becomes
            // "My\nLauncher\nApp".
            name = name.replace(" ", "\n")
            title?.text = name
        }

        // Bold the first word (or first line when the title is wrapped)
        if(splashConfig.boldFirstLine()) {
            // Worked example: "My\nLauncher" gives firstLineIndex 2, so "My" is bold and the rest
            // is "\nLauncher". An unwrapped "My Launcher" splits at spaceIndex 2 in the same way.
            // A single-word name or a leading separator (index 0) leaves the text unstyled.
            val firstLineIndex = name.indexOf("\n")
            val spaceIndex = name.indexOf(" ")
            if(firstLineIndex > 0) {
                val firstLine = name.substring(0, firstLineIndex)
                val rest = name.substring(firstLineIndex)
                val spannable = SpannableStringBuilder()
                spannable.append(firstLine, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(rest)
                title?.setText(spannable, TextView.BufferType.SPANNABLE)
            }
            else if(spaceIndex > 0) {
                val firstLine = name.substring(0, spaceIndex)
                val rest = name.substring(spaceIndex)
                val spannable = SpannableStringBuilder()
                spannable.append(firstLine, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(rest)
                title?.setText(spannable, TextView.BufferType.SPANNABLE)
            }
        }

        progressBar = findViewById(R.id.splash_linear_progress)
        circularProgress = findViewById(R.id.splash_circular_progress)
        // With the default of 12000 ms a tick fires every 120 ms, and 99 ticks take about 11.9 s.
        // A loading time saved by runAfterAsyncInit is only read on a later launch, because the
        // timer already starts here.
        startProgressTimer(AppSettings(this).loadingTime(12000L))

        val primaryColor = splashConfig.primaryColor()
        if (primaryColor != 0) {
            findViewById<CircularProgressIndicator?>(R.id.splash_circular_progress)?.setIndicatorColor(primaryColor)
            progressBar?.setIndicatorColor(primaryColor)
            circularProgress?.setIndicatorColor(primaryColor)
        }
        val trackColor = splashConfig.trackColor()
        if (trackColor != 0) {
            findViewById<CircularProgressIndicator?>(R.id.splash_circular_progress)?.setTrackColor(trackColor)
            progressBar?.setTrackColor(trackColor)
            circularProgress?.setTrackColor(trackColor)
        }

        val subtitleColor = splashConfig.subtitleColor()
        if(subtitleColor != 0) findViewById<TextView?>(R.id.splash_subtitle)?.setTextColor(subtitleColor)

        val subtitleFontId = splashConfig.subtitleFontId()
        if(subtitleFontId != 0) findViewById<TextView?>(R.id.splash_subtitle)?.typeface = ResourcesCompat.getFont(this, subtitleFontId)
        else if(splashConfig.fonts().subtitleFont() > 0) findViewById<TextView?>(R.id.splash_subtitle)?.typeface = ResourcesCompat.getFont(this, splashConfig.fonts().subtitleFont())

        val lottie = findViewById<LottieAnimationView>(R.id.splash_lottie)
        if(splashConfig.animationId() > 0) lottie?.setAnimation(splashConfig.animationId())
        findViewById<ImageView>(R.id.splash_icon_background)?.setImageDrawable(splashConfig.iconBackground())
        findViewById<ImageView>(R.id.splash_bottom_image)?.setImageDrawable(splashConfig.bottomImage())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The start time is recorded before views and init so that the logged durations include
        // setup.
        startTime = Calendar.getInstance().timeInMillis
        Analytics.logEvent(this, "splash_page_seen")
        UiHelper.setup(this)
        UiHelper.onBackClick(this, this, "splash_back_click", null)
        if(intent.getBooleanExtra("notification_clicked", false))
            // If "notification_type" is missing, the string template turns the null into
            // "null_notification_clicked".
            Analytics.logEvent(this, intent.getStringExtra("notification_type") + "_notification_clicked")

        // setupViews must run first, so the progress timer is already moving while init waits on
        // its coroutines.
        setupViews()
        init()
    }

    internal fun checkNotificationPermission() {
        // Only the value "splash" asks for permission here, and either result continues to
        // showSplashAd; any other value goes straight on.
        val permMoment = RemoteConfig.getInstance().getString("notif_permission")
        if(permMoment == "splash") {
            NotificationPermission.request(this, object: NotificationPermission.Callback {
                override fun onResult(granted: Boolean) {
                    showSplashAd() }}, false)
        }
        else showSplashAd()
    }

    /**
     * Runs on the main thread, called either from the lifecycleScope coroutine or directly from
     * init.
     */
    internal fun runAfterAsyncInit() {
        initAdMost()
        val loadingTime = RemoteConfig.getInstance().getLong("s1_loading_time_in_ms")
        // Only positive remote values overwrite the stored loading time.
        if(loadingTime > 0L) AppSettings(this).saveLoadingTime(loadingTime)
        val configKey = applovinConfigKey
        // All three branches end in checkNotificationPermission; only when both the code key and
        // its remote value are non-empty does the flow first await the AppLovin coroutine.
        if(configKey != null && configKey.isNotEmpty()) {
            val applovinKey = RemoteConfig.getInstance().getString(configKey)
            if(applovinKey.isNotEmpty()) {
                lifecycleScope.launch {
                    val asyncStartTime = Calendar.getInstance().timeInMillis
                    Analytics.logEvent(this@BaseStartActivity, "Applovin init started.")
                    Log.d("MYM_Splash_Async", "Applovin init started.")
                    val jobs = arrayOf(
                        async(block = ApplovinInitCoroutine(this@BaseStartActivity, applovinKey, asyncStartTime))
                    )
                    awaitAll(*jobs)
                    // Measured from onCreate's startTime, not asyncStartTime, so the value covers
                    // the whole splash up to this point.
                    val endTime = Calendar.getInstance().timeInMillis - startTime
                    val bundle = Bundle()
                    bundle.putLong("time2", endTime)
                    Analytics.logEvent(
                        this@BaseStartActivity, "Remote," +
                                "Consent,Applovin init completed.", bundle
                    )
                    Log.d(
                        "MYM_Splash_Async",
                        "Remote, Consent and Applovin init completed. time = $endTime"
                    )
                    checkNotificationPermission()
                }
            } else { Log.d("MYM_Splash_Async", "applovin remote config key parameter is empty in remote config parameters!"); checkNotificationPermission() }
        } else { Log.d("MYM_Splash_Async", "applovin remote config key string is null or empty in code!"); checkNotificationPermission() }
    }

    /**
     * The AdMost start is not awaited; runAfterAsyncInit carries on as soon as the call returns.
     */
    private fun initAdMost() {
        val adMostStartTime = Calendar.getInstance().timeInMillis
        Analytics.logEvent(this, "AdMost init started.")
        Log.d("MYM_Splash_Async", "AdMost init started.")

        val adMost = RemoteConfig.getInstance().getString(adMostConfigKey)
        // In test mode a fixed literal token is used instead of the remote value.
        val token = if(RemoteConfig.isTestMode()) "ADMOST_TEST_APP_ID" else adMost

        AdMostInit.init(this, token, AdMostInitListener(adMostStartTime, this),
        { })
    }

    internal fun showSplashAd() {
        AppSettings(this).markSplashSeen()
        AppSetup.setup(this)
        prepareAds()

        val tutorialActivity = tutorialActivityClass
        // The tutorial is chosen only when shouldShowTutorial agrees and the subclass supplies a
        // class; otherwise the user goes straight to nextActivityClass.
        mainActivityClass = if(shouldShowTutorial() && tutorialActivity != null) tutorialActivity else nextActivityClass
        val key = splashInterstitial?.placement()
        // The ad is skipped for premium or ad-free users, or when a placement key exists and its
        // remote flag is false. A null key skips this check and reaches the null-interstitial
        // branch below.
        if (ConsentManager.isPremium() || AdFreeChecker.isAdFree() || (key != null && !RemoteConfig.getInstance().getBoolean(key))) {
            progressTimer.cancel()
            goToNextActivity()
            // These completion events are logged only when no tutorial comes next.
            if(mainActivityClass == nextActivityClass) logTutorialFinished()
            Log.d("MYM_Splash" , "!!!!!!! Splash enable key = " + (key?.let { RemoteConfig.getInstance().getBoolean(it) }) + " !!!!!!!")
        } else {
            // "s1_timeout" is in seconds, so 20 becomes 20000 ms, and an unset value of 0 falls
            // back to 30000.
            var s1Timeout = RemoteConfig.getInstance().getLong("s1_timeout") * 1000
            if(s1Timeout == 0L) s1Timeout = 30000

            // This branch skips goToNextActivity; the destination intent goes to
            // AdLoaderBuilder.show, and the callbacks only stop the timer, report revenue and set
            // the text to 100%.
            if (splashInterstitial == null) {
                progressTimer.cancel()
                goToNextActivity()
                Log.d("MYM_Splash", "Splash inters is null!")
            } else {
                // Show the ad when it's ready
                AdLoaderBuilder(this)
                    .interstitial(splashInterstitial?.withTimeout(s1Timeout.toInt()))
                    .onRevenue(object : InterstitialAdBuilder.RevenueListener {
                        override fun onRevenue(index: Int, adNetworkClass: Class<out SplashInterstitial>?, placement: String?, revenue: Double?) {
                            progressTimer.cancel()
                            splashListener?.onRevenue(revenue)
                        }
                    })
                    .onClosed(object : InterstitialAdBuilder.Callbacks() {
                        override fun onAdClosed(activity: Activity, index: Int, adNetworkClass: Class<out SplashInterstitial>?, adFree: Boolean, purchased: Boolean) {
                            progressTimer.cancel()
                            super.onAdClosed(activity, index, adNetworkClass, adFree, purchased)
                            if(mainActivityClass == nextActivityClass) logTutorialFinished()
                            percentText?.text = "100%"
                        }
                    })
                    .show(
                        FragmentStateChecker.createIntent(this, mainActivityClass)
                            ?.putExtra("main_activity", nextActivityClass)
                    ).build().tag("inters_start").load()
            }
        }
    }

    // Advances the displayed progress by 1% per tick, stopping at 99%
    private fun startProgressTimer(loadingTime: Long) {
        // Runs on the Timer's background thread with a period of loadingTime / 100, so loadingTime
        // must be at least 100 ms, because Timer rejects a period of 0.
        progressTimer.schedule(object : TimerTask() {
            override fun run() {
                if (progress < 99) {
                    progress += 1
                    // View updates are posted to the main looper, since views cannot be touched
                    // from the Timer thread.
                    handler.post {
                        progressBar?.progress = progress
                        circularProgress?.progress = progress
                        percentText?.text = "$progress%"
                    }
                } else {
                    // The task cancels its own timer once it reaches 99.
                    progressTimer.cancel()
                }
            }
        }, 0, loadingTime / 100)
    }

    internal fun logTutorialFinished() {
        Analytics.logEvent(this, "tutorial_finished")
        Analytics.logEvent(this, "home_started")
    }
}
