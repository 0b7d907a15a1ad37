package language;

import android.content.Context;
import android.content.SharedPreferences;

/** The translator's chosen languages (indices into LanguageLists) and the lock screen's swipe hint. */
public final class LanguagePrefs {
    private final SharedPreferences prefs;

    private LanguagePrefs(Context context) {
        prefs = context.getSharedPreferences("language_prefs", Context.MODE_PRIVATE);
    }

    public static LanguagePrefs getInstance(Context context) {
        return new LanguagePrefs(context);
    }

    public int getSourceLanguageIndex() {
        return prefs.getInt("source", 0);
    }

    public int getTargetLanguageIndex() {
        return prefs.getInt("target", 1);
    }

    public void setLanguages(int source, int target) {
        prefs.edit().putInt("source", source).putInt("target", target).apply();
    }

    public void setSourceLanguage(int source) {
        prefs.edit().putInt("source", source).apply();
    }

    public void setTargetLanguage(int target) {
        prefs.edit().putInt("target", target).apply();
    }

    /** The swipe hint shows until the first card has been seen once. */
    public boolean shouldShowSwipeHint() {
        return !prefs.getBoolean("first_screen_shown", false);
    }

    public void recordFirstScreenShown() {
        prefs.edit().putBoolean("first_screen_shown", true).apply();
    }
}
