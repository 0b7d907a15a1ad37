/*
 * Fills in the hooks of BaseStartActivity with this app's start-up choices: MainActivity as the
 * next screen, OnboardingActivity as the tutorial, a splash listener that reports to analytics, an
 * interstitial set up from string keys, the names of two configuration keys, and the splash
 * screen's look. Each method builds or returns its value when called, and the class keeps no state
 * of its own.
 */
package com.rennetec.launcherapp21.activities;

import com.rennetec.launcherapp21.base.activities.BaseStartActivity;

import config.SplashConfig;
import on.StringResources;
import qj.ColorResources;
import qj.DrawableResources;
import ads.SplashInterstitial;
import ads.SplashListener;
import analytics.Analytics;
import premium.SubscriptionSource;

public final class StartActivity extends BaseStartActivity {
    @Override
    public void applyConsent(boolean hasConsent) {
    }

    @Override
    public Class<?> getNextActivityClass() {
        return MainActivity.class;
    }
    @Override
    public SplashListener getSplashListener() {
        // Each value passed to the splash listener is reported to analytics together with this
        // activity.
        return (value) -> {
            Analytics.reportValue(this, value);
        };
    }


    @Override
    public Class<OnboardingActivity> getTutorialActivityClass() {
        return OnboardingActivity.class;
    }

    @Override
    public SubscriptionSource getSubscriptionSource() {
        return null;
    }

    @Override
    public void prepareAds() {
    }

    @Override
    public SplashInterstitial getSplashInterstitial() {
        // A new SplashInterstitial is built on each call from the key string START_INTERS_ENABLED
        // and then given two app-open keys. The first of these is the same string that
        // getApplovinConfigKey returns.
        return new SplashInterstitial("START_INTERS_ENABLED")
                .withAppOpenKeys("applovin_app_id", "applovin_app_open_zone_id");
    }

    @Override
    public String getApplovinConfigKey() {
        return "applovin_app_id";
    }

    @Override
    public String getAdMostConfigKey() {
        return "ADMOST_APP_ID";
    }

    @Override
    public SplashConfig getSplashConfig() {
        // A fresh builder chain runs on each call. Full screen and the progress indicator are both
        // off, the title and subtitle share the splashText color, and the icon size is fixed at
        // 300.
        return new SplashConfig(this)
                .setLogo(DrawableResources.splashLogo)
                .setBackgroundColor(ColorResources.splashBackground)
                .setFullScreen(false)
                .setShowProgress(false)
                .setProgressColor(ColorResources.progressColor)
                .setAppIcon(DrawableResources.appIcon)
                .setTitleImage(DrawableResources.titleImage)
                .setTitleText(StringResources.splashTitle)
                .setTitleColor(ColorResources.splashText)
                .setIconSize(300)
                .setSubtitleText(StringResources.splashSubtitle)
                .setSubtitleColor(ColorResources.splashText);
    }
}
