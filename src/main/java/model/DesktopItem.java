package model;

import android.content.ComponentName;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * An item of the home screen: an app, or a widget. Screen -1 is the dock, -2 the widget page; screens
 * 0.. are the home pages, and position is the cell in grid order (or the slot in the dock).
 */
@Entity(tableName = "desktop_items")
public class DesktopItem {
    public static final int TYPE_APP = 0;
    public static final int TYPE_WIDGET = 1;
    public static final int DOCK = -1;
    public static final int WIDGET_PAGE = -2;

    @PrimaryKey(autoGenerate = true)
    private long id;
    private int type;
    private String packageName;
    private String className;
    private String label;
    private int screen;
    private int position;
    private long containerId;
    private int appWidgetId;

    public DesktopItem() {
    }

    @Ignore
    public static DesktopItem app(ComponentName component, String label, int screen, int position) {
        DesktopItem item = new DesktopItem();
        item.type = TYPE_APP;
        item.packageName = component.getPackageName();
        item.className = component.getClassName();
        item.label = label;
        item.screen = screen;
        item.position = position;
        return item;
    }

    @Ignore
    public static DesktopItem widget(int appWidgetId, ComponentName provider, int screen, int position) {
        DesktopItem item = app(provider, null, screen, position);
        item.type = TYPE_WIDGET;
        item.appWidgetId = appWidgetId;
        return item;
    }

    public boolean isInDock() {
        return screen == DOCK;
    }

    public boolean isApp() {
        return type == TYPE_APP;
    }

    /** Widgets can be deleted from the home screen; apps are uninstalled instead. */
    public boolean isRemovable() {
        return type == TYPE_WIDGET;
    }

    public ComponentName getAppInfo() {
        return new ComponentName(packageName, className);
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public int getScreen() { return screen; }
    public void setScreen(int screen) { this.screen = screen; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public long getContainerId() { return containerId; }
    public void setContainerId(long containerId) { this.containerId = containerId; }
    public int getAppWidgetId() { return appWidgetId; }
    public void setAppWidgetId(int appWidgetId) { this.appWidgetId = appWidgetId; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DesktopItem)) return false;
        DesktopItem other = (DesktopItem) o;
        return id == other.id && type == other.type && screen == other.screen && position == other.position
                && containerId == other.containerId && appWidgetId == other.appWidgetId
                && Objects.equals(packageName, other.packageName) && Objects.equals(className, other.className)
                && Objects.equals(label, other.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, packageName, className, screen, position);
    }
}
