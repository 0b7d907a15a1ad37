package home;

import android.app.Application;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.DesktopItem;

/** The home screen's items and widget host, for the launcher and its pages. */
public class LauncherViewModel extends AndroidViewModel {
    private static final int APP_WIDGET_HOST_ID = 1024;
    private static final ExecutorService io = Executors.newSingleThreadExecutor();

    private final DesktopItemDao dao;
    private final AppWidgetHost appWidgetHost;

    public LauncherViewModel(@NonNull Application application) {
        super(application);
        dao = LauncherDatabase.get(application).items();
        appWidgetHost = new AppWidgetHost(application, APP_WIDGET_HOST_ID);
    }

    public LiveData<List<DesktopItem>> getDockItems() {
        return dao.getDockItems();
    }

    public LiveData<List<DesktopItem>> getPageItems(int page) {
        return dao.getPageItems(page);
    }

    public LiveData<Integer> getPageCount() {
        return dao.getPageCount();
    }

    public void saveDockItems(DesktopItem... items) {
        io.execute(() -> dao.save(items));
    }

    /** Puts the item at the end of the dock. */
    public void moveToDock(DesktopItem item) {
        io.execute(() -> {
            item.setScreen(DesktopItem.DOCK);
            item.setPosition(dao.getDockItemsNow().size());
            dao.save(item);
        });
    }

    /** Puts the item on a page at a cell. */
    public void moveToPage(DesktopItem item, int page, int position) {
        io.execute(() -> {
            item.setScreen(page);
            item.setPosition(position);
            dao.save(item);
        });
    }

    public void deleteItem(DesktopItem item) {
        io.execute(() -> dao.delete(item));
        if (item.getType() == DesktopItem.TYPE_WIDGET) appWidgetHost.deleteAppWidgetId(item.getAppWidgetId());
    }

    public DesktopItemDao getDao() {
        return dao;
    }

    public AppWidgetHost getAppWidgetHost() {
        return appWidgetHost;
    }

    public AppWidgetManager getAppWidgetManager() {
        return AppWidgetManager.getInstance(getApplication());
    }
}
