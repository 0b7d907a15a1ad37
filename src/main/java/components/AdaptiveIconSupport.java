package components;

import android.os.Build;

public final class AdaptiveIconSupport {
    private AdaptiveIconSupport() {
    }

    /** Adaptive icons exist from Android 8.0 on. */
    public static void checkSupport() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new UnsupportedOperationException("Adaptive icons need Android 8.0");
        }
    }
}
