package locale;

import android.content.Context;
import android.content.res.Configuration;

import androidx.preference.PreferenceManager;

import java.util.Locale;

/** Applies the app language the user chose ("app_language"; empty follows the system). */
public final class LocaleWrapper {
    public static final String KEY_LANGUAGE = "app_language";

    private LocaleWrapper() {
    }

    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_LANGUAGE, "");
    }

    public static Context wrap(Context base) {
        String language = getLanguage(base);
        if (language.isEmpty()) return base;
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(language));
        return base.createConfigurationContext(configuration);
    }
}
