/*
 * Supplies the base onboarding activity with three slides, a completion hook, a swipe animation, a
 * screen transition, skip permission and an ad configuration. The base class calls each override.
 * On completion, the optional value goes to OnboardingUtils first, and only then is onboarding
 * marked done on the application instance, which is skipped if that instance is null.
 */
package com.rennetec.launcherapp21.activities

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.rennetec.launcherapp21.MyApplication
import com.rennetec.launcherapp21.base.configurations.OnboardingPage

import ads.InterstitialAdConfig
import base.BaseOnboardingActivity
import fragments.OnboardingPageFragment
import onboarding.AdConfig
import onboarding.CompletionListener
import onboarding.OnboardingStrings
import pages.BasePage
import res.Colors
import res.Drawables
import res.Ids
import res.Layouts
import res.Strings
import transition.TransitionBuilder
import utils.OnboardingUtils
import kotlin.math.abs

class OnboardingActivity : BaseOnboardingActivity() {

    override fun getOnboardingPages(): List<BasePage> {
        val slides = mutableListOf<BasePage>()
        // Each slide comes from the companion factory with the shared page layout and background;
        // only the first slide uses the default action label.
        val factory = OnboardingPageFragment.Companion

        slides.add(factory.newInstance(OnboardingPage(
            Strings.onboardingTitle1,
            Strings.onboardingSubtitle1,
            null,
            Drawables.onboardingImage1,
            Drawables.onboardingBackground,
            OnboardingStrings.defaultAction,
            null
        ), Layouts.onboardingPage))

        slides.add(factory.newInstance(OnboardingPage(
            Strings.onboardingTitle2,
            Strings.onboardingSubtitle2,
            null,
            Drawables.onboardingImage2,
            Drawables.onboardingBackground,
            Strings.onboardingAction2,
            null
        ), Layouts.onboardingPage))

        slides.add(factory.newInstance(OnboardingPage(
            Strings.onboardingTitle3,
            Strings.onboardingSubtitle3,
            null,
            Drawables.onboardingImage3,
            Drawables.onboardingBackground,
            Strings.onboardingAction3,
            null
        ), Layouts.onboardingPage))

        return slides
    }

    override fun getCompletionListener(): CompletionListener {
        return object : CompletionListener {
            override fun onComplete(contextParam: Double?) {
                OnboardingUtils.handleCompletion(this@OnboardingActivity, contextParam)
                MyApplication.instance?.setOnboardingCompleted(true)
            }
        }
    }

    override fun setupViewPager(viewPager2: ViewPager2) {
        // Fades the page content in and out while swiping
        viewPager2.setPageTransformer { page: View, f: Float ->
            val imageView = page.findViewById<ImageView>(Ids.onboardingImage)
            val titleView = page.findViewById<TextView>(Ids.onboardingTitle)
            val subtitleView = page.findViewById<TextView>(Ids.onboardingSubtitle)
            val nextButton = page.findViewById<TextView>(Ids.onboardingButton)

            // All four views are reset to transparent first, and the branch below then sets their
            // final values.
            imageView?.alpha = 0f
            titleView?.alpha = 0f
            subtitleView?.alpha = 0f
            nextButton?.alpha = 0f

            // f is the page's offset from the centre, where 0 is fully shown and ±1 is one page
            // away. For example, at f = 0.25 the views are at alpha 0.75 and the image is raised
            // by 125 px. Pages further out are hidden, with the image parked at -100 and the
            // button at +100.
            if (f in -1F..1F) {
                imageView?.alpha = 1 - abs(f)
                imageView?.translationY = -500f * abs(f)
                titleView?.alpha = 1 - abs(f)
                subtitleView?.alpha = 1 - abs(f)
                nextButton?.alpha = 1 - abs(f)
            } else {
                imageView?.alpha = 0f
                imageView?.translationY = -100f
                titleView?.alpha = 0f
                subtitleView?.alpha = 0f
                nextButton?.alpha = 0f
                nextButton?.translationY = 100f
            }
        }
    }

    override fun buildTransition(): TransitionBuilder {
        // Uses the transition background colour over 500 ms.
        return TransitionBuilder(this)
            .setColor(Colors.transitionBackground)
            .setDuration(500L)
    }

    override fun isSkipAllowed(): Boolean = true

    override fun getAdConfig(): AdConfig {
        // The ad depends on the TUT_INTERS_ENABLED flag and uses the two named AppLovin keys.
        return InterstitialAdConfig("TUT_INTERS_ENABLED")
            .withKeys("applovin_app_id", "applovin_inters_zone_id")
    }
}
