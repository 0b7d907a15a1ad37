package panels;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.rennetec.launcherapp21.launcher.LaunchActivity;
import com.rennetec.launcherapp21.launcher.R;

import java.util.Collections;
import java.util.List;

import editor.ActivityCallbacks;
import home.LauncherViewModel;
import model.DesktopItem;

/** The widget page: the battery level, the widgets added on it, and a button to add one. */
public class WidgetFragment extends LinearLayout {
    private static final SparseArray<AppWidgetHostView> hostViews = new SparseArray<>();

    private final ImageView battery;
    private final LinearLayout widgets;
    private List<DesktopItem> items = Collections.emptyList();

    public WidgetFragment(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        battery = new ImageView(context);
        addView(battery);
        widgets = new LinearLayout(context);
        widgets.setOrientation(VERTICAL);
        addView(widgets, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        Button add = new Button(context);
        add.setText(R.string.add_widget);
        add.setOnClickListener(v -> ((ActivityCallbacks) getContext()).onAddWidget());
        addView(add);
        setBatteryLevel(0);
        refresh();
    }

    public static void resetCache() {
        hostViews.clear();
    }

    public void setBatteryLevel(int level) {
        LaunchActivity.updateBatteryIcon(level, battery, null);
    }

    public void setItems(List<DesktopItem> items) {
        this.items = items;
        refresh();
    }

    /** Shows the widgets stored on the widget page. */
    public void refresh() {
        widgets.removeAllViews();
        AppWidgetHost host = new ViewModelProvider((FragmentActivity) getContext()).get(LauncherViewModel.class).getAppWidgetHost();
        AppWidgetManager manager = AppWidgetManager.getInstance(getContext());
        for (DesktopItem item : items) {
            int id = item.getAppWidgetId();
            AppWidgetProviderInfo info = manager.getAppWidgetInfo(id);
            if (info == null) continue;
            AppWidgetHostView view = hostViews.get(id);
            if (view == null) {
                view = host.createView(getContext().getApplicationContext(), id, info);
                hostViews.put(id, view);
            }
            if (view.getParent() instanceof LinearLayout) ((LinearLayout) view.getParent()).removeView(view);
            widgets.addView(view);
        }
    }
}
