package database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.rennetec.launcherapp21.translation.model.History;

import java.util.Map;
import java.util.WeakHashMap;

/** The translations made (translations.db), one database per application. */
@Database(entities = {History.class}, version = 1)
public abstract class TranslationDatabase extends RoomDatabase {
    private static final Map<Context, TranslationDatabase> instances = new WeakHashMap<>();

    public abstract TranslationDao historyDao();

    public static synchronized TranslationDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        TranslationDatabase instance = instances.get(app);
        if (instance == null) {
            instance = Room.databaseBuilder(app, TranslationDatabase.class, "translations.db").allowMainThreadQueries().build();
            instances.put(app, instance);
        }
        return instance;
    }
}
