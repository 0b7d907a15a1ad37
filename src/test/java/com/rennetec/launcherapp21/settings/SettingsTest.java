package com.rennetec.launcherapp21.settings;

import static com.rennetec.launcherapp21.Waits.waitFor;
import static com.rennetec.launcherapp21.Waits.resetViewModelFactory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.rennetec.launcherapp21.R;
import com.rennetec.launcherapp21.fragments.SettingsFragment;
import com.rennetec.launcherapp21.launcher.LaunchActivity;
import com.rennetec.launcherapp21.utilities.ListPreferenceWithSummary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import home.HomePagerAdapter;
import util.ViewUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetFactory() throws Exception {
        resetViewModelFactory();
    }


    private SettingsPerCategoryActivity openCategory(String title) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commitNow();
        LinearLayout list = (LinearLayout) host.getSupportFragmentManager().getFragments().get(0).getView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((Button) list.getChildAt(i)).getText().toString().equals(title)) list.getChildAt(i).performClick();
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsPerCategoryActivity.class, intent).setup().get();
    }

    private static PreferenceFragmentCompat preferences(SettingsPerCategoryActivity activity) {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settingsContainer);
    }

    @Test
    public void aCategoryShowsItsTitleAndPreferencesAndNoExtrasShowNone() {
        SettingsPerCategoryActivity home = openCategory("Home screen");
        assertEquals("Home screen", home.getSupportActionBar().getTitle().toString());
        ListPreferenceWithSummary grid = preferences(home).findPreference("grid_size");
        assertNotNull(grid);
        assertEquals("4 x 5", grid.getSummary().toString());

        SettingsPerCategoryActivity empty = Robolectric.buildActivity(SettingsPerCategoryActivity.class).setup().get();
        assertNull(preferences(empty));
        assertEquals("Launcher", empty.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aNewGridAndLanguageReachTheHomeScreen() throws Exception {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        waitFor(() -> controller.get().findViewById(R.id.pager) != null && page(controller.get()) != null
                && page(controller.get()).getChildCount() > 0);
        controller.pause();

        ListPreferenceWithSummary grid = preferences(openCategory("Home screen")).findPreference("grid_size");
        grid.callChangeListener("3x4");
        grid.setValue("3x4");
        assertEquals("3 x 4", grid.getSummary().toString());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        GridLayout page = page(controller.get());
        assertEquals(3, page.getColumnCount());
        assertEquals(4, page.getRowCount());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("app_language", "de").commit();
        LaunchActivity german = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        StringBuilder texts = new StringBuilder();
        ViewUtils.forEachView(german.getWindow().getDecorView(), android.widget.TextView.class, t -> texts.append(t.getText()).append('|'));
        assertTrue(texts.toString().contains("Entfernen"));
    }

    private static GridLayout page(LaunchActivity activity) {
        HomePagerAdapter adapter = (HomePagerAdapter) ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        if (adapter == null || adapter.getPageFragment(1) == null) return null;
        return (GridLayout) adapter.getPageFragment(1).getView();
    }
}
