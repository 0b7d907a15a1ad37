package helpers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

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
    public static boolean isStateSaved(FragmentActivity activity) {
        return activity.getSupportFragmentManager().isStateSaved();
    }

    /** An intent for the next screen, or null once the activity is gone. */
    public static Intent createIntent(Activity activity, Class<?> next) {
        return isDetached(activity) ? null : new Intent(activity, next);
    }

    /** True when the time lies on an earlier day than today. */
    public static boolean isNewDay(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                || then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
    }

    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int immutableFlags() {
        return PendingIntent.FLAG_IMMUTABLE;
    }
}
