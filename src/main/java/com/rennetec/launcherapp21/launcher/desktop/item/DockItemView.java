package com.rennetec.launcherapp21.launcher.desktop.item;

import android.appwidget.AppWidgetProviderInfo;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennetec.launcherapp21.launcher.R;

import java.util.HashMap;
import java.util.Map;

import model.DesktopItem;
import pages.PageFragment;

/**
 * One home-screen item: icon and label. A tap opens the app (or, for another item, asks the
 * launcher to open it); a long press starts dragging it.
 */
public class DockItemView extends LinearLayout {
    private static final Map<String, Drawable> iconCache = new HashMap<>();
    private static DockItemView draggedOne;

    private final DesktopItem desktopItem;
    private final PageFragment.ItemListener listener;
    private final ImageView icon;
    private final TextView label;
    private float touchX;
    private boolean hidden;

    public static class ItemViewFactory {
        private final Context context;
        private final PageFragment.ItemListener listener;

        public ItemViewFactory(Context context, PageFragment.ItemListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public DockItemView create(DesktopItem item) {
            return new DockItemView(context, item, listener);
        }
    }

    public DockItemView(Context context, DesktopItem desktopItem, PageFragment.ItemListener listener) {
        super(context);
        this.desktopItem = desktopItem;
        this.listener = listener;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        icon = new ImageView(context);
        int size = getResources().getDimensionPixelSize(R.dimen.item_icon_size);
        addView(icon, new LayoutParams(size, size));
        label = new TextView(context);
        label.setTextColor(0xFFFFFFFF);
        label.setSingleLine();
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> open());
        setOnLongClickListener(v -> startDrag());
        refresh();
    }

    public static DockItemView getDraggedOne() {
        return draggedOne;
    }

    public static void clearDraggedOne() {
        if (draggedOne != null) draggedOne.onDropped();
        draggedOne = null;
    }

    public static void resetCache() {
        iconCache.clear();
    }

    public DesktopItem getDesktopItem() {
        return desktopItem;
    }

    public boolean isApp() {
        return desktopItem.isApp();
    }

    public boolean isRemovable() {
        return desktopItem.isRemovable();
    }

    public boolean isHidden() {
        return hidden;
    }

    /** Where the finger held the item, from its left edge. */
    public float getTouchX() {
        return touchX;
    }

    /** The drag ended: the item shows again. */
    public void onDropped() {
        hidden = false;
        setVisibility(VISIBLE);
    }

    /** Reloads the icon and label. */
    public void refresh() {
        String key = desktopItem.getPackageName() + "/" + desktopItem.getClassName();
        Drawable drawable = iconCache.get(key);
        PackageManager pm = getContext().getPackageManager();
        String text = desktopItem.getLabel();
        try {
            if (desktopItem.isApp()) {
                if (drawable == null) drawable = pm.getActivityIcon(desktopItem.getAppInfo());
            } else {
                AppWidgetProviderInfo info = AppWidgetManager.getInstance(getContext()).getAppWidgetInfo(desktopItem.getAppWidgetId());
                if (info != null) {
                    text = info.loadLabel(pm);
                    if (drawable == null) drawable = info.loadIcon(getContext(), 0);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            drawable = pm.getDefaultActivityIcon();
        }
        if (drawable != null) iconCache.put(key, drawable);
        icon.setImageDrawable(drawable);
        label.setText(text);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) touchX = event.getX();
        return super.dispatchTouchEvent(event);
    }

    private void open() {
        if (desktopItem.isApp()) {
            getContext().startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(desktopItem.getAppInfo()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (listener != null) {
            listener.onAddItem(desktopItem);
        }
    }

    private boolean startDrag() {
        draggedOne = this;
        hidden = true;
        startDragAndDrop(ClipData.newPlainText("item", String.valueOf(desktopItem.getId())), new DragShadowBuilder(this), null, 0);
        setVisibility(INVISIBLE);
        return true;
    }
}
