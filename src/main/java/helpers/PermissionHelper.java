package helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** The camera and gallery permissions: asked for when missing; the callback hears whether granted. */
public final class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    public interface Callback {
        void onResult(boolean granted);
    }

    private PermissionHelper() {
    }

    public void requestCameraPermission(Activity activity, Callback callback) {
        request(activity, Manifest.permission.CAMERA, callback);
    }

    public void requestGalleryPermission(Activity activity, Callback callback) {
        request(activity, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE, callback);
    }

    private void request(Activity activity, String permission, Callback callback) {
        boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted) ActivityCompat.requestPermissions(activity, new String[]{permission}, 4242);
        callback.onResult(granted);
    }
}
