package util;

import android.content.Context;

import androidx.preference.PreferenceManager;

/** The home grid setting ("grid_size", columns x rows). */
public final class LauncherUtils {
    public static final String KEY_GRID_SIZE = "grid_size";
    public static final String DEFAULT_GRID_SIZE = "4x5";

    public static final class GridSize {
        public final int columns;
        public final int rows;

        GridSize(int columns, int rows) {
            this.columns = columns;
            this.rows = rows;
        }

        public int cells() {
            return columns * rows;
        }
    }

    private LauncherUtils() {
    }

    public static GridSize getGridSize(Context context) {
        String[] size = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_GRID_SIZE, DEFAULT_GRID_SIZE).split("x");
        return new GridSize(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
    }
}
