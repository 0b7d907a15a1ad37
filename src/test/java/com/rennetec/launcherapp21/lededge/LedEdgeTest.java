package com.rennetec.launcherapp21.lededge;

import static com.rennetec.launcherapp21.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;
import com.rennetec.launcherapp21.lededge.activity.LedEdgeActivity;
import com.rennetec.launcherapp21.lededge.activity.LedEdgeCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import common.BaseImageActivity;

@RunWith(RobolectricTestRunner.class)
public class LedEdgeTest {
    private final Application app = RuntimeEnvironment.getApplication();


    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int previewColor(LedEdgeActivity activity) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.led_edge_preview)).getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void aChosenWallpaperBecomesTheEdgeBackground() throws Exception {
        LedEdgeActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        LedEdgeActivity edge = next(LedEdgeActivity.class);
        edge.findViewById(R.id.btn_wallpapers).performClick();
        Activity wallpapers = next(com.rennetec.launcherapp21.lededge.activity.LedEdgeWallpapersActivity.class);
        RecyclerView list = wallpapers.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        View preview = wallpapers.findViewById(R.id.preview_container);
        ImageView image = wallpapers.findViewById(R.id.preview_image);
        waitFor(() -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, preview.getVisibility());
        wallpapers.onBackPressed();
        assertEquals(View.GONE, preview.getVisibility());
        assertFalse(wallpapers.isFinishing());

        list.getChildAt(1).performClick();
        wallpapers.findViewById(R.id.btn_set).performClick();
        assertTrue(BaseImageActivity.backgroundFile(app).exists());
        assertEquals(Color.rgb(67, 160, 71), previewColor(next(LedEdgeActivity.class)));
    }

    @Test
    public void theCropIsNineBySixteenWithTheRotationApplied() throws Exception {
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) source.setPixel(x, y, x < 200 ? Color.RED : Color.BLUE);
        }
        File file = new File(app.getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LedEdgeCropActivity.imageUri = Uri.fromFile(file);
        LedEdgeCropActivity crop = Robolectric.buildActivity(LedEdgeCropActivity.class).setup().get();
        CropImageView cropView = crop.findViewById(R.id.crop_image_view);
        waitFor(() -> cropView.getWholeImageRect() != null);
        crop.findViewById(R.id.btn_rotate).performClick();
        assertEquals(90, cropView.getRotatedDegrees());
        crop.findViewById(R.id.btn_set).performClick();

        Bitmap stored = BitmapFactory.decodeFile(BaseImageActivity.backgroundFile(app).getPath());
        assertEquals(9f / 16f, stored.getWidth() / (float) stored.getHeight(), 0.02f);
        assertEquals(Color.RED, stored.getPixel(stored.getWidth() / 2, 2));
        assertEquals(Color.BLUE, stored.getPixel(stored.getWidth() / 2, stored.getHeight() - 3));
    }
}
