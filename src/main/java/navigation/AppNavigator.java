package navigation;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import database.TranslationDatabase;

public final class AppNavigator {
    private AppNavigator() {
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("translation", text));
    }

    /** Opens the app's start screen, closing the current screen when asked. */
    public static void openApp(Activity activity, boolean finishCurrent) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch != null) activity.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (finishCurrent) activity.finish();
    }

    public static TranslationDatabase getDatabase(Context context) {
        return TranslationDatabase.getInstance(context);
    }
}
