package config;

import android.content.Context;

import androidx.preference.PreferenceManager;

/** The dock setting ("dock_items": how many apps the dock holds). */
public final class DockConfig {
    public static final String KEY_DOCK_ITEMS = "dock_items";
    public static final String DEFAULT_DOCK_ITEMS = "4";

    private final int maxItems;

    private DockConfig(int maxItems) {
        this.maxItems = maxItems;
    }

    public static DockConfig get(Context context) {
        return new DockConfig(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_DOCK_ITEMS, DEFAULT_DOCK_ITEMS)));
    }

    public int getMaxItems() {
        return maxItems;
    }
}
