package com.rennetec.launcherapp21.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.rennetec.launcherapp21.MyApplication;
import com.rennetec.launcherapp21.colorcallscreen.activities.ColorCallScreenActivity;
import com.rennetec.launcherapp21.iconchanger.IconChangerTutActivity;
import com.rennetec.launcherapp21.launcher.LaunchActivity;
import com.rennetec.launcherapp21.lededge.activity.LedEdgeActivity;
import com.rennetec.launcherapp21.livewallpaper.activities.LiveWallpaperActivity;
import com.rennetec.launcherapp21.quiz.activities.QuizActivity;
import com.rennetec.launcherapp21.translation.activities.TranslateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import res.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity open(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int destination(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void theToolbarFollowsTheDestinationAndBackAtHomeAsksToExit() {
        MainActivity activity = open(new Intent(app, MainActivity.class));
        assertEquals(R.id.homeFragment, destination(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.btnBack).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnPremium).getVisibility());
        assertEquals("Launcher", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        activity.findViewById(R.id.btnOurApps).performClick();
        assertEquals(com.rennetec.launcherapp21.base.activities.OurAppsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btnSettings).performClick();
        assertEquals(R.id.settingsFragment, destination(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(R.id.homeFragment, destination(activity));
        activity.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof AlertDialog && exit.isShowing());
    }

    @Test
    public void menuIdsOpenTheirFeatures() {
        Object[][] routes = {
                {R.id.menuColorCallScreen, ColorCallScreenActivity.class}, {R.id.menuIconChanger, IconChangerTutActivity.class},
                {R.id.menuLedEdge, LedEdgeActivity.class}, {R.id.menuLiveWallpaper, LiveWallpaperActivity.class},
                {R.id.menuQuiz, QuizActivity.class}, {-1, LedEdgeActivity.class}};
        for (Object[] route : routes) {
            open(new Intent(app, MainActivity.class).putExtra("menu_id", (int) route[0]));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) route[1]).getName(), started.getComponent().getClassName());
            if (route[1] == QuizActivity.class) assertEquals("Elementary", started.getStringExtra("level"));
        }
        MainActivity learning = open(new Intent(app, MainActivity.class).putExtra("menu_id", R.id.btnLearnLanguage));
        assertEquals(R.id.learnLanguageFragment, destination(learning));
    }

    @Test
    public void theSecondLaunchShowsHomeDialogPageTwoWhoseActionTranslates() {
        app.getSharedPreferences("home_dialog", 0).edit().putInt("launches", 1).commit();
        open(new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.homeDialog2), ((TextView) dialog.findViewById(R.id.homeDialogTitle)).getText().toString());
        dialog.findViewById(R.id.homeDialogButton).performClick();
        assertEquals(TranslateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void defaultLauncherOpensTheHomeChooserAndPremiumStaysUnpaid() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = open(new Intent(app, MainActivity.class));
        activity.setAsDefaultLauncher();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, chooser.getAction());
        assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, LaunchActivity.class)));

        activity.findViewById(R.id.btnPremium).performClick();
        AlertDialog offer = MyApplication.getInstance().getSubscriptionManager().getLastOffer();
        assertTrue(offer.isShowing());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(MyApplication.getInstance().isPremium());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnPremium).getVisibility());
    }
}
