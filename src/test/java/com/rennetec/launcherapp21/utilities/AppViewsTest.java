package com.rennetec.launcherapp21.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.viewpager.widget.PagerAdapter;

import com.rennetec.launcherapp21.R;
import com.rennetec.launcherapp21.activities.FakeLaunchActivity;
import com.rennetec.launcherapp21.colorcallscreen.view.CCSDialpadEditText;
import com.rennetec.launcherapp21.colorcallscreen.view.CCSDialpadKey;
import com.rennetec.launcherapp21.colorcallscreen.view.CCSFullScreenVideoView;
import com.rennetec.launcherapp21.colorcallscreen.view.CCSRoundImageView;
import com.rennetec.launcherapp21.translation.view.TranslateCustomSearchableSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppViewsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FakeLaunchActivity.class).setup().get();
    }

    private static MotionEvent event(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }

    @Test
    public void customViewPagerTakesTouchOnlyWhileSwipingIsEnabled() {
        CustomViewPager pager = new CustomViewPager(activity, null);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.setSwipingEnabled(false);
        assertFalse(pager.onTouchEvent(event(MotionEvent.ACTION_DOWN)));
        assertFalse(pager.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN)));
        pager.setSwipingEnabled(true);
        assertTrue(pager.onTouchEvent(event(MotionEvent.ACTION_DOWN)));
    }

    @Test
    public void listPreferenceSummaryShowsTheStoredEntryAndFollowsChanges() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("grid", "5").commit();
        PreferenceManager manager = new PreferenceManager(activity);
        PreferenceScreen screen = manager.createPreferenceScreen(activity);
        ListPreferenceWithSummary preference = new ListPreferenceWithSummary(activity);
        preference.setKey("grid");
        preference.setEntries(new CharSequence[]{"4 x 4", "5 x 5"});
        preference.setEntryValues(new CharSequence[]{"4", "5"});
        screen.addPreference(preference);
        assertEquals("5 x 5", preference.getSummary().toString());
        assertTrue(preference.callChangeListener("4"));
        assertEquals("4 x 4", preference.getSummary().toString());
    }

    @Test
    public void dialpadViews() {
        CCSDialpadKey key = new CCSDialpadKey(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.digit, "2").build());
        assertEquals("2", ((TextView) key.getChildAt(0)).getText().toString());
        assertEquals("ABC", ((TextView) key.getChildAt(1)).getText().toString());
        assertEquals(KeyEvent.KEYCODE_2, key.getKeyCode());

        CCSDialpadEditText text = new CCSDialpadEditText(activity, null);
        text.setText("+1 (555) 12-3");
        assertEquals("1555123", text.getNumbers());
    }

    @Test
    public void roundImageIsClippedToACircle() {
        CCSRoundImageView image = new CCSRoundImageView(activity, null);
        image.setImageDrawable(new ColorDrawable(Color.RED));
        image.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(0, Color.alpha(bitmap.getPixel(2, 2)));
    }

    @Test
    public void fullScreenVideoFillsTheOfferedSize() {
        CCSFullScreenVideoView video = new CCSFullScreenVideoView(activity, null);
        video.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(300, video.getMeasuredWidth());
        assertEquals(200, video.getMeasuredHeight());
    }

    @Test
    public void searchableSpinnerLetsTheFirstTapThroughAndSwallowsTheNext() {
        TranslateCustomSearchableSpinner.touchHandled = false;
        TranslateCustomSearchableSpinner spinner = new TranslateCustomSearchableSpinner(activity, null);
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[]{"English", "German", "French"}));
        ((ViewGroup) activity.findViewById(R.id.fake_launch_root)).addView(spinner);
        spinner.onTouch(spinner, event(MotionEvent.ACTION_UP));
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        spinner.onTouch(spinner, event(MotionEvent.ACTION_UP));
        assertSame(first, ShadowDialog.getLatestDialog());
        spinner.onTouch(spinner, event(MotionEvent.ACTION_UP));
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }
}
