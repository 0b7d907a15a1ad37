package settingsui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import com.rennetec.launcherapp21.R;

/** The preference screen of a settings category. */
public final class SettingsFragmentFactory {
    public static final int GENERAL = 0;
    public static final int HOME_SCREEN = 1;
    public static final int STATUS_BAR = 2;
    private static final int[] SCREENS = {R.xml.settings_general, R.xml.settings_home, R.xml.settings_status};

    private SettingsFragmentFactory() {
    }

    public static class CategoryFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(SCREENS[requireArguments().getInt("category")], rootKey);
        }
    }

    public static Fragment newInstance(int category) {
        Fragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt("category", category);
        fragment.setArguments(args);
        return fragment;
    }
}
