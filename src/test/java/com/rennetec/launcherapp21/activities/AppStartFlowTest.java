package com.rennetec.launcherapp21.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.rennetec.launcherapp21.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import config.RemoteConfig;
import state.SplashState;

@RunWith(RobolectricTestRunner.class)
public class AppStartFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshStart() {
        SplashState.INSTANCE.setInitialized(false);
        setTutorialFrequency("once");
    }

    /** Stands in for a remote config value the server would send. */
    @SuppressWarnings("unchecked")
    private static void setTutorialFrequency(String frequency) {
        try {
            RemoteConfig.RemoteConfigValues current = RemoteConfig.getInstance();
            Field map = RemoteConfig.RemoteConfigValues.class.getDeclaredField("values");
            map.setAccessible(true);
            Map<String, String> values = new HashMap<>((Map<String, String>) map.get(current));
            values.put("tutorial_frequency", frequency);
            Field holder = RemoteConfig.class.getDeclaredField("values");
            holder.setAccessible(true);
            holder.set(RemoteConfig.INSTANCE, new RemoteConfig.RemoteConfigValues(values));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the splash and returns the screen it opens. */
    private Intent splash() throws InterruptedException {
        Robolectric.buildActivity(StartActivity.class).setup();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(10);
        }
        throw new AssertionError("the splash opened nothing");
    }

    private static String title(OnboardingActivity onboarding) {
        ViewPager2 pager = onboarding.findViewById(R.id.view_pager);
        return ((TextView) onboarding.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem())
                .getView().findViewById(R.id.onboarding_title)).getText().toString();
    }

    @Test
    public void aFirstStartShowsTheSplashThenTheOnboardingThenMain() throws Exception {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("Launcher", ((TextView) splash.findViewById(R.id.splash_title)).getText().toString());
        TextView percent = splash.findViewById(R.id.splash_percent_text);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Integer.parseInt(percent.getText().toString().replace("%", "")) > 0);

        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.class, next.getSerializableExtra("main_activity"));

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String[] titles = {app.getString(R.string.onboarding_title_1), app.getString(R.string.onboarding_title_2),
                app.getString(R.string.onboarding_title_3)};
        for (String expected : titles) {
            assertEquals(expected, title(onboarding));
            assertEquals(expected.equals(titles[2]) ? View.VISIBLE : View.GONE,
                    onboarding.findViewById(R.id.button).getVisibility());
            onboarding.onPageButton();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Intent main = null;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null) main = started;
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getLong("tutorial_last", 0) > 0);
    }

    @Test
    public void theTutorialFrequencyDecidesWhetherTheOnboardingShows() throws Exception {
        assertEquals(OnboardingActivity.class.getName(), splash().getComponent().getClassName());
        app.getSharedPreferences(app.getPackageName(), 0).edit().putLong("tutorial_last", 1L).commit();
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());

        setTutorialFrequency("daily");
        assertEquals(OnboardingActivity.class.getName(), splash().getComponent().getClassName());
        app.getSharedPreferences(app.getPackageName(), 0).edit().putLong("tutorial_last", System.currentTimeMillis()).commit();
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());

        setTutorialFrequency("always");
        assertEquals(OnboardingActivity.class.getName(), splash().getComponent().getClassName());
        setTutorialFrequency("none");
        app.getSharedPreferences(app.getPackageName(), 0).edit().clear().commit();
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void backOnTheSecondPageReturnsToTheFirst() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class,
                new Intent(app, OnboardingActivity.class).putExtra("main_activity", MainActivity.class)).setup().get();
        ViewPager2 pager = onboarding.findViewById(R.id.view_pager);
        onboarding.onPageButton();
        assertEquals(1, pager.getCurrentItem());
        onboarding.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, pager.getCurrentItem());
    }
}
