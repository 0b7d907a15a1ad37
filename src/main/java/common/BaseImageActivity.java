package common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.rennetec.launcherapp21.lededge.activity.LedEdgeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base of the LED edge image screens: the image chosen there becomes the LED edge background.
 */
public abstract class BaseImageActivity extends AppCompatActivity {
    private static final String TAG = "BaseImageActivity";

    public static File backgroundFile(Context context) {
        return new File(context.getFilesDir(), "led_edge_background.png");
    }

    /** Stores the bitmap as the LED edge background and returns to the LED edge screen. */
    protected void applyBitmap(Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(backgroundFile(this))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "Could not store the LED edge background", e);
            return;
        }
        startActivity(new Intent(this, LedEdgeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
