// Stand-in for CameraX (not served): lets the camera provider hand a capture its context.
package androidx.camera.core;

import android.content.Context;

public final class ImageCaptureAccess {
    private ImageCaptureAccess() {
    }

    public static void attach(ImageCapture capture, Context context) {
        capture.context = context;
    }
}
