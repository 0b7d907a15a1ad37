package library;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.rennetec.launcherapp21.launcher.desktop.item.DockItemView;

import java.util.ArrayList;
import java.util.List;

import model.DesktopItem;
import pages.PageFragment;

/** Every launchable app, in label order; a query keeps those whose label contains it. */
public class AppLibraryFragment extends GridLayout {
    private static final int COLUMNS = 4;
    private static List<DesktopItem> apps;
    private String query = "";

    public AppLibraryFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
        refresh();
    }

    public static void resetCache() {
        apps = null;
    }

    private List<DesktopItem> apps() {
        if (apps == null) {
            PackageManager pm = getContext().getPackageManager();
            List<ResolveInfo> found = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
            found.sort(new ResolveInfo.DisplayNameComparator(pm));
            apps = new ArrayList<>();
            for (ResolveInfo info : found) {
                apps.add(DesktopItem.app(new ComponentName(info.activityInfo.packageName, info.activityInfo.name),
                        info.loadLabel(pm).toString(), 0, 0));
            }
        }
        return apps;
    }

    public void setQuery(String query) {
        this.query = query.toLowerCase();
        refresh();
    }

    public void refresh() {
        removeAllViews();
        PageFragment.ItemListener listener = getContext() instanceof PageFragment.ItemListener ? (PageFragment.ItemListener) getContext() : null;
        DockItemView.ItemViewFactory factory = new DockItemView.ItemViewFactory(getContext(), listener);
        for (DesktopItem app : apps()) {
            if (app.getLabel().toLowerCase().contains(query)) {
                LayoutParams params = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
                params.width = 0;
                addView(factory.create(app), params);
            }
        }
    }
}
