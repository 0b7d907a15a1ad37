package com.rennetec.launcherapp21.translation;

import static com.rennetec.launcherapp21.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import com.rennetec.launcherapp21.R;
import com.rennetec.launcherapp21.translation.activities.TranslateActivity;
import com.rennetec.launcherapp21.translation.fragments.TranslateCameraFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CameraTranslateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty("camera.image");
    }

    /** Points the camera at a photo the run made: the word, black on white, or a blank page. */
    private void cameraSees(String word) throws Exception {
        Bitmap photo = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(96);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(word, 40, 140, paint);
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.image", file.getPath());
    }

    private TranslateActivity openCamera(boolean objects) {
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        TranslateCameraFragment.showInHost(activity, objects, R.id.translateCameraFragment);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aPhotographedWordIsReadAndTranslatedOrNothingIsFound() throws Exception {
        cameraSees("HELLO");
        TranslateActivity activity = openCamera(false);
        activity.findViewById(R.id.capture_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && message((AlertDialog) ShadowDialog.getLatestDialog()).contains("hallo"));
        String result = message((AlertDialog) ShadowDialog.getLatestDialog());
        assertTrue(result, result.startsWith("HELLO") && result.endsWith("hallo"));

        cameraSees("");
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.capture_button).performClick();
        activity.findViewById(R.id.capture_button).performClick();
        waitFor(() -> app.getString(R.string.camera_no_result).equals(
                String.valueOf(org.robolectric.Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
        assertEquals(app.getString(R.string.camera_no_result),
                String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()));
    }

    @Test
    public void objectModeDownloadsTheModelThenLabelsAPhoto() throws Exception {
        cameraSees("cup");
        TranslateActivity activity = openCamera(true);
        File labels = new File(app.getFilesDir(), "model/labels.txt");
        // Robolectric records started services without running them: the host runs the download.
        android.content.Intent download = shadowOf(app).getNextStartedService();
        assertEquals(com.rennetec.launcherapp21.utils.service.MymDownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildIntentService(com.rennetec.launcherapp21.utils.service.MymDownloadService.class, download).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(labels.exists());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.capture_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        String[] lines = message((AlertDialog) ShadowDialog.getLatestDialog()).split("\n");
        assertEquals(3, lines.length);
        for (String line : lines) assertTrue(line, line.matches("(cat|dog|cup|book|phone|plant) \\d+%"));
    }
}
