package tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import config.DockConfig;
import home.DesktopItemDao;
import home.LauncherDatabase;
import model.DesktopItem;
import util.LauncherUtils;

/**
 * Loads the home screen's items. On a first start it lays the launchable apps out on the pages in
 * grid order and gives the dock its default apps (phone, messages, browser, camera); then the
 * callback runs on the main thread.
 */
public class DockLoadTask {
    private static final Intent[] DOCK_DEFAULTS = {
            new Intent(Intent.ACTION_DIAL),
            new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")),
            new Intent(Intent.ACTION_VIEW, Uri.parse("https://")),
            new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
    };

    private final Context context;
    private final Runnable callback;

    public DockLoadTask(Context context, Runnable callback) {
        this.context = context;
        this.callback = callback;
    }

    public void execute() {
        Executors.newSingleThreadExecutor().execute(() -> {
            DesktopItemDao dao = LauncherDatabase.get(context).items();
            if (dao.count() == 0) dao.save(firstLayout().toArray(new DesktopItem[0]));
            new Handler(Looper.getMainLooper()).post(callback);
        });
    }

    private List<DesktopItem> firstLayout() {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(launcher, 0);
        apps.sort(new ResolveInfo.DisplayNameComparator(pm));
        int cells = LauncherUtils.getGridSize(context).cells();
        List<DesktopItem> items = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo app = apps.get(i);
            items.add(DesktopItem.app(new ComponentName(app.activityInfo.packageName, app.activityInfo.name),
                    app.loadLabel(pm).toString(), i / cells, i % cells));
        }
        int max = DockConfig.get(context).getMaxItems();
        int dock = 0;
        for (Intent intent : DOCK_DEFAULTS) {
            if (dock == max) break;
            ResolveInfo handler = pm.resolveActivity(intent, 0);
            if (handler == null || handler.activityInfo == null) continue;
            Intent main = pm.getLaunchIntentForPackage(handler.activityInfo.packageName);
            if (main == null) continue;
            items.add(DesktopItem.app(main.getComponent(), handler.loadLabel(pm).toString(), DesktopItem.DOCK, dock++));
        }
        return items;
    }
}
