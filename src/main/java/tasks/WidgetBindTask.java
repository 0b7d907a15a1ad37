package tasks;

import android.appwidget.AppWidgetProviderInfo;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import home.LauncherViewModel;
import model.DesktopItem;
import util.LauncherUtils;

/** Binds a picked widget and puts it on a page, in the first free cell. */
public class WidgetBindTask {
    private final LauncherViewModel viewModel;
    private final LauncherUtils.GridSize gridSize;
    private final int page;

    public WidgetBindTask(LauncherViewModel viewModel, LauncherUtils.GridSize gridSize, int page) {
        this.viewModel = viewModel;
        this.gridSize = gridSize;
        // LaunchActivity passes the pager position less one, so the widget page (position 0) comes
        // as the dock's screen.
        this.page = page == DesktopItem.DOCK ? DesktopItem.WIDGET_PAGE : page;
    }

    public void execute(int appWidgetId) {
        AppWidgetProviderInfo info = viewModel.getAppWidgetManager().getAppWidgetInfo(appWidgetId);
        if (info == null) {
            Log.w("WidgetBindTask", "no provider for widget " + appWidgetId);
            return;
        }
        Executors.newSingleThreadExecutor().execute(() -> {
            Set<Integer> used = new HashSet<>();
            for (DesktopItem item : viewModel.getDao().getPageItemsNow(page)) used.add(item.getPosition());
            int cell = 0;
            while (used.contains(cell) && cell < gridSize.cells()) cell++;
            viewModel.getDao().save(DesktopItem.widget(appWidgetId, info.provider, page, cell));
        });
    }
}
