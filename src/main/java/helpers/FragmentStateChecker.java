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

    /** An intent for the next screen, or null once the activity is gone. */
    public static android.content.Intent createIntent(Activity activity, Class<?> next) {
        return isDetached(activity) ? null : new android.content.Intent(activity, next);
    }

    /** True when the time lies on an earlier day than today. */
    public static boolean isNewDay(long time) {
        java.util.Calendar then = java.util.Calendar.getInstance();
        then.setTimeInMillis(time);
        java.util.Calendar now = java.util.Calendar.getInstance();
        return then.get(java.util.Calendar.YEAR) != now.get(java.util.Calendar.YEAR)
                || then.get(java.util.Calendar.DAY_OF_YEAR) != now.get(java.util.Calendar.DAY_OF_YEAR);
    }

    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int immutableFlags() {
        return PendingIntent.FLAG_IMMUTABLE;
    }
}
