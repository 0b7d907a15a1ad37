package helpers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Tells whether the screen a callback would touch is gone.
 */
public final class FragmentStateChecker {
    private FragmentStateChecker() {
    }

    /** True without a context, or for an activity that is finishing or destroyed. */
    public static boolean isDetached(Context context) {
        if (context == null) return true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    public static int immutableFlags() {
        return PendingIntent.FLAG_IMMUTABLE;
    }
}
