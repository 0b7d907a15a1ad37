// Stand-in for CameraX (not served; a camera is a device): binding use cases hands the image capture
// the context it reads the placeholder photo from.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private final Context context;

    private ProcessCameraProvider(Context context) {
        this.context = context;
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(new ProcessCameraProvider(context.getApplicationContext()));
    }

    public void unbindAll() {
    }

    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, Object... useCases) {
        for (Object useCase : useCases) {
            if (useCase instanceof ImageCapture) androidx.camera.core.ImageCaptureAccess.attach((ImageCapture) useCase, context);
        }
    }
}
