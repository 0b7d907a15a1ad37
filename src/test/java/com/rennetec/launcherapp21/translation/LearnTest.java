package com.rennetec.launcherapp21.translation;

import static com.rennetec.launcherapp21.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rennetec.launcherapp21.R;
import com.rennetec.launcherapp21.translation.activities.TranslateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private TranslateActivity open(int destination) {
        TranslateActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), destination, "", false);
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aCategorysWordsShowInBothLanguagesWithTheirNavigation() throws Exception {
        TranslateActivity activity = open(R.id.translateLearnFragment);
        RecyclerView categories = activity.findViewById(R.id.wordList);
        assertEquals(28, categories.getAdapter().getItemCount());
        waitFor(() -> categories.getChildCount() > 2);
        categories.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView words = activity.findViewById(R.id.categoryList);
        waitFor(() -> words.getChildCount() > 0);
        words.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dog", text(activity, R.id.firstWord));
        assertEquals("Hund", text(activity, R.id.secondWord));
        assertEquals(View.GONE, activity.findViewById(R.id.previous).getVisibility());

        activity.findViewById(R.id.next).performClick();
        assertEquals("cat", text(activity, R.id.firstWord));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.previous).getVisibility());
        activity.findViewById(R.id.next).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.next).getVisibility());

        activity.findViewById(R.id.switchLng).performClick();
        assertEquals("Vogel", text(activity, R.id.firstWord));
        assertEquals("bird", text(activity, R.id.secondWord));
    }

    @Test
    public void nextOnTheEighthTipLeavesTheTips() {
        TranslateActivity activity = open(R.id.translateLearnTipsFragment);
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        for (int i = 0; i < 7; i++) {
            activity.findViewById(R.id.next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(7, pager.getCurrentItem());
        activity.findViewById(R.id.next).performClick();
        assertTrue(activity.isFinishing());
    }
}
