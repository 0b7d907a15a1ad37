package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennetec.launcherapp21.translation.model.History;

import database.TranslationDao;
import database.TranslationDatabase;

/**
 * Marks a translation as favorite, and remembers whether the last one marked still is (the
 * "active" state the favorites' item action toggles).
 */
public class FavoriteStore {
    private final TranslationDao dao;
    private final SharedPreferences prefs;

    public FavoriteStore(Context context) {
        dao = TranslationDatabase.getInstance(context).historyDao();
        prefs = context.getSharedPreferences("favorite_store", Context.MODE_PRIVATE);
    }

    public boolean isActive() {
        return prefs.getBoolean("active", false);
    }

    public void setActive(boolean active) {
        prefs.edit().putBoolean("active", active).apply();
    }

    public void activate(String sourceText, String translatedText) {
        if (dao.exists(sourceText)) {
            dao.setFavorite(true, sourceText);
        } else {
            History item = new History();
            item.sourceLanguageText = sourceText;
            item.targetLanguageText = translatedText;
            item.isFavorite = true;
            dao.insert(item);
        }
        prefs.edit().putString("last", sourceText).apply();
    }

    public void deactivate() {
        dao.setFavorite(false, prefs.getString("last", ""));
    }
}
