package state;

import android.content.Context;

import java.util.Objects;

import config.DockConfig;
import flags.FeatureFlags;
import locale.LocaleWrapper;
import util.LauncherUtils;

/** A snapshot of the settings that change the home screen. */
public final class LauncherState {
    private final String language;
    private final int columns;
    private final int rows;
    private final int dockItems;
    private final boolean mobileSignal;

    public LauncherState(Context context) {
        language = LocaleWrapper.getLanguage(context);
        LauncherUtils.GridSize grid = LauncherUtils.getGridSize(context);
        columns = grid.columns;
        rows = grid.rows;
        dockItems = DockConfig.get(context).getMaxItems();
        mobileSignal = FeatureFlags.INSTANCE.isMobileSignalEnabled();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LauncherState)) return false;
        LauncherState other = (LauncherState) o;
        return language.equals(other.language) && columns == other.columns && rows == other.rows
                && dockItems == other.dockItems && mobileSignal == other.mobileSignal;
    }

    @Override
    public int hashCode() {
        return Objects.hash(language, columns, rows, dockItems, mobileSignal);
    }
}
