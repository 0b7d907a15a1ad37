package components;

import android.os.Build;

public final class ShortcutSupport {
    private ShortcutSupport() {
    }

    /** Pinned shortcuts through ShortcutManager exist from Android 8.0 on. */
    public static void checkSupport() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new UnsupportedOperationException("Pinned shortcuts need Android 8.0");
        }
    }
}
