package components;

import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;

public final class AdaptiveIconMerger {
    private AdaptiveIconMerger() {
    }

    public static AdaptiveIconDrawable merge(Drawable background, Drawable foreground) {
        return new AdaptiveIconDrawable(background, foreground);
    }
}
