package com.rennetec.launcherapp21.base.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennetec.launcherapp21.R;
import com.rennetec.launcherapp21.activities.FakeLaunchActivity;
import com.rennetec.launcherapp21.base.othersapps.AppGroupType;
import com.rennetec.launcherapp21.base.othersapps.MymOurAppsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OurAppsActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field force = MymOurAppsManager.class.getDeclaredField("forceUpdate");
        force.setAccessible(true);
        force.setBoolean(MymOurAppsManager.INSTANCE, false);
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private OurAppsActivity open(String iconType, boolean isTest) throws InterruptedException {
        OurAppsActivity.Starter.start(Robolectric.buildActivity(FakeLaunchActivity.class).setup().get(),
                AppGroupType.NEGRONI, iconType, isTest);
        Intent intent = shadowOf(app).getNextStartedActivity();
        OurAppsActivity activity = Robolectric.buildActivity(OurAppsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.oa_recycler_view);
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    private static List<String> names(OurAppsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.oa_recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.oa_item_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsTheGroupsAppsExceptThisOneAndTheDescriptionByIconType() throws Exception {
        OurAppsActivity gift = open("icon_gift", false);
        assertEquals(List.of("Photo Editor", "Music Player"), names(gift));
        assertEquals(View.VISIBLE, gift.findViewById(R.id.oa_main_description).getVisibility());
        OurAppsActivity random = open("icon_random", false);
        assertEquals(View.GONE, random.findViewById(R.id.oa_main_description).getVisibility());
    }

    @Test
    public void aSecondOpenWithinADayUsesTheCacheUnlessTesting() throws Exception {
        open("icon_gift", false);
        StubServer.stop();
        assertEquals(List.of("Photo Editor", "Music Player"), names(open("icon_gift", false)));
        StubServer.start();
        int before = StubServer.requests.get();
        open("icon_gift", true);
        assertTrue(StubServer.requests.get() > before);
    }

    @Test
    public void tappingAnAppOpensItsStorePage() throws Exception {
        OurAppsActivity activity = open("icon_gift", false);
        RecyclerView list = activity.findViewById(R.id.oa_recycler_view);
        list.getChildAt(0).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.rennetec.photoeditor", view.getDataString());
    }
}
