package util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Draws the view into a bitmap of its size. */
    public static Bitmap captureView(Activity activity, View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Shows the bitmap as the window's background. */
    public static void applyBackground(Activity activity, Bitmap bitmap) {
        activity.getWindow().setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
    }

    /** Asks the system to uninstall the app. */
    public static void uninstall(Activity activity, ComponentName app) {
        activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.getPackageName())));
    }

    /** Runs action on the view and every view below it that is of the given type. */
    public static <T> void forEachView(View view, Class<T> type, Consumer<T> action) {
        if (type.isInstance(view)) action.accept(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) forEachView(group.getChildAt(i), type, action);
        }
    }
}
