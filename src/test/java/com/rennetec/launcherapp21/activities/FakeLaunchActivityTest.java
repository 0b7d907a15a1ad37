package com.rennetec.launcherapp21.activities;

import static org.junit.Assert.assertNotNull;

import com.rennetec.launcherapp21.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FakeLaunchActivityTest {
    @Test
    public void showsItsLayout() {
        FakeLaunchActivity activity = Robolectric.buildActivity(FakeLaunchActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.fake_launch_root));
    }
}
