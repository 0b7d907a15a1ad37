package state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

public final class FragmentStateChecker {
    private FragmentStateChecker() {
    }

    /** The screen the tutorial leads to, carrying on the extras it was given. */
    public static Intent nextScreen(Activity activity, Class<?> next) {
        if (next == null) return null;
        return new Intent(activity, next).putExtras(activity.getIntent());
    }

    /** Debuggable builds count as test devices. */
    public static boolean isTestDevice(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
