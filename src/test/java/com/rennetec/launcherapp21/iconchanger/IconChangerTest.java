package com.rennetec.launcherapp21.iconchanger;

import static com.rennetec.launcherapp21.Waits.installApp;
import static com.rennetec.launcherapp21.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennetec.launcherapp21.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IconChangerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }


    private IconChangerTutActivity openTutorial() {
        IconChangerTutActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        return Robolectric.buildActivity(IconChangerTutActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aPackTapPreviewsThatPacksFirstTwelveIconsAndAnIconOpensTheChanger() throws Exception {
        IconChangerTutActivity tutorial = openTutorial();
        View icons = tutorial.findViewById(R.id.icons_layout);
        waitFor(() -> {
            tutorial.findViewById(R.id.icon3).performClick();
            return icons.getVisibility() == View.VISIBLE;
        });
        RecyclerView list = tutorial.findViewById(R.id.icons_list);
        waitFor(() -> list.getChildCount() == 12);
        assertEquals(12, list.getAdapter().getItemCount());
        TextView more = list.getChildAt(11).findViewById(R.id.icon_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("+2", more.getText().toString());

        IconChangerTutActivity small = openTutorial();
        RecyclerView smallList = small.findViewById(R.id.icons_list);
        waitFor(() -> {
            small.findViewById(R.id.icon5).performClick();
            return smallList.getAdapter() != null;
        });
        assertEquals("a pack of ten shows all ten", 10, smallList.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        assertEquals(IconChangerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void withTheServerDownAPackTapKeepsThePacks() throws Exception {
        StubServer.stop();
        IconChangerTutActivity tutorial = openTutorial();
        waitFor(() -> false);
        tutorial.findViewById(R.id.icon3).performClick();
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.packs_layout).getVisibility());
        assertEquals(View.GONE, tutorial.findViewById(R.id.icons_layout).getVisibility());
    }


    private static View childWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.item_label);
            if (label != null && text.equals(label.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void applyPinsAShortcutWithTheTypedLabel() throws Exception {
        installApp(app, "com.example.mail", "Mail", null);
        installApp(app, "com.example.notes", "Notes", null);
        IconChangerActivity activity = Robolectric.buildActivity(IconChangerActivity.class).setup().get();
        RecyclerView apps = activity.findViewById(R.id.apps_list);
        RecyclerView packs = activity.findViewById(R.id.packs_list);
        waitFor(() -> childWithText(apps, "Mail") != null && packs.getAdapter() != null);
        assertFalse("no pack is offered before an app is chosen", packs.isShown());
        childWithText(apps, "Mail").performClick();
        EditText label = activity.findViewById(R.id.label_input);
        assertEquals("Mail", label.getText().toString());

        waitFor(() -> packs.getChildCount() > 0);
        packs.getChildAt(0).performClick();
        waitFor(() -> apps.getChildCount() > 0);
        apps.getChildAt(0).performClick();
        View apply = activity.findViewById(R.id.apply_button);
        assertEquals(View.VISIBLE, apply.getVisibility());

        label.setText("Mail 2");
        apply.performClick();
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        waitFor(() -> !shortcuts.getPinnedShortcuts().isEmpty());
        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("Mail 2", pinned.get(0).getShortLabel().toString());
        assertEquals("com.example.mail", pinned.get(0).getIntent().getComponent().getPackageName());

        label.setText("");
        apply.performClick();
        waitFor(() -> shortcuts.getPinnedShortcuts().size() == 2);
        assertTrue("an empty label falls back to the app's",
                shortcuts.getPinnedShortcuts().stream().anyMatch(shortcut -> "Mail".equals(shortcut.getShortLabel().toString())));
    }
}
