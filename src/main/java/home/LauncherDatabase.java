package home;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.WeakHashMap;

import model.DesktopItem;

/** The home screen's items (launcher.db), one database per application. */
@Database(entities = {DesktopItem.class}, version = 1)
public abstract class LauncherDatabase extends RoomDatabase {
    private static final Map<Context, LauncherDatabase> instances = new WeakHashMap<>();

    public abstract DesktopItemDao items();

    public static synchronized LauncherDatabase get(Context context) {
        Context app = context.getApplicationContext();
        LauncherDatabase instance = instances.get(app);
        if (instance == null) {
            instance = Room.databaseBuilder(app, LauncherDatabase.class, "launcher.db").build();
            instances.put(app, instance);
        }
        return instance;
    }
}
