package com.rennetec.launcherapp21.colorcallscreen;

import static org.junit.Assert.assertArrayEquals;
import static com.rennetec.launcherapp21.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rennetec.launcherapp21.colorcallscreen.activities.ColorCallScreenActivity;
import com.rennetec.launcherapp21.colorcallscreen.fragment.CCSBgDetailsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import callscreen.R;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ColorCallScreenTest {
    private static final String CONTENT_ID = "614b132d2e62c80001f365a6";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's contacts: one phone entry. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Ada Lovelace", "+44 20 7946 0000"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }


    private ColorCallScreenActivity open() {
        ColorCallScreenActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), CONTENT_ID);
        return Robolectric.buildActivity(ColorCallScreenActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static View childWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) return child;
        }
        return null;
    }

    private static Fragment current(ColorCallScreenActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ccs_nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView openNature(ColorCallScreenActivity activity) throws InterruptedException {
        RecyclerView categories = activity.findViewById(R.id.category_recycler_view);
        waitFor(() -> childWithText(categories, "Abstract") != null);
        childWithText(categories, "Nature").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView bgs = activity.findViewById(R.id.recyclerView);
        waitFor(() -> bgs.getAdapter().getItemCount() == 12);
        return bgs;
    }

    @Test
    public void categoriesOpenTheirBackgroundsPageByPage() throws Exception {
        ColorCallScreenActivity activity = open();
        RecyclerView bgs = openNature(activity);
        assertEquals(R.id.ccsCategoryDetailsFragment, activity.navController.getCurrentDestination().getId());
        bgs.scrollToPosition(11);
        waitFor(() -> bgs.getAdapter().getItemCount() == 20);
        assertEquals(20, bgs.getAdapter().getItemCount());
    }

    @Test
    public void withTheServerDownTheCategoriesShowTheirError() throws Exception {
        StubServer.stop();
        open();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBackgroundPreviewsTheCallerAndIsSetForAContact() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        ColorCallScreenActivity activity = open();
        RecyclerView bgs = openNature(activity);
        bgs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Liam Carter", ((TextView) activity.findViewById(R.id.caller_name)).getText().toString());
        assertEquals("+1 555 0100", ((TextView) activity.findViewById(R.id.caller_number)).getText().toString());

        activity.findViewById(R.id.set_for_contact).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/1")));
        activity.findViewById(R.id.show_contacts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) current(activity).getChildFragmentManager().findFragmentByTag("contacts");
        RecyclerView contacts = dialog.getView().findViewById(R.id.contact_list);
        waitFor(() -> contacts.getChildCount() == 1);
        assertEquals("Ada Lovelace", ((TextView) contacts.getChildAt(0).findViewById(R.id.contact_name)).getText().toString());
    }

    @Test
    public void aPickedImageIsCopiedAndPreviewed() throws Exception {
        byte[] image = {1, 2, 3, 4, 5};
        Uri picked = Uri.parse("content://media/external/images/42");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        ColorCallScreenActivity activity = open();
        activity.findViewById(R.id.import_image).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.ccsBgDetailsFragment, activity.navController.getCurrentDestination().getId());
        File[] copies = new File(app.getFilesDir(), "ccs").listFiles();
        assertNotNull(copies);
        assertEquals(1, copies.length);
        assertArrayEquals(image, Files.readAllBytes(copies[0].toPath()));
        assertEquals(CCSBgDetailsFragment.class, current(activity).getClass());
    }
}
