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

    /** True once the activity saved its state, when fragment transactions and dialogs must wait. */
    public static boolean isStateSaved(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().isStateSaved();
    }

    public static int immutableFlags() {
        return PendingIntent.FLAG_IMMUTABLE;
    }
}
