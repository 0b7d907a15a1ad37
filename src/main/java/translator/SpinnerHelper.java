package translator;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.rennetec.launcherapp21.R;

import language.LanguageLists;
import language.LanguagePrefs;

/** The translator's language spinners, and its shared state. */
public final class SpinnerHelper {
    private static final SpinnerHelper INSTANCE = new SpinnerHelper();

    /** The credentials the translation client signs in with. */
    public final int credentialsRes = R.raw.translate_credentials;
    /** True while the lock-screen words are shown. */
    public boolean lockScreenShowing;

    private SpinnerHelper() {
    }

    public static SpinnerHelper getInstance() {
        return INSTANCE;
    }

    /** Fills both spinners with the languages, selects the chosen ones and stores each new choice. */
    public static void setupSpinners(Context context, Spinner source, Spinner target) {
        LanguagePrefs prefs = LanguagePrefs.getInstance(context);
        for (Spinner spinner : new Spinner[]{source, target}) {
            spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, LanguageLists.languageCodes(0)));
        }
        source.setSelection(prefs.getSourceLanguageIndex());
        target.setSelection(prefs.getTargetLanguageIndex());
        AdapterView.OnItemSelectedListener store = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prefs.setLanguages(source.getSelectedItemPosition(), target.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        source.setOnItemSelectedListener(store);
        target.setOnItemSelectedListener(store);
    }

    public static void swapLanguages(Context context, Spinner source, Spinner target) {
        int from = source.getSelectedItemPosition();
        source.setSelection(target.getSelectedItemPosition());
        target.setSelection(from);
        LanguagePrefs.getInstance(context).setLanguages(source.getSelectedItemPosition(), target.getSelectedItemPosition());
    }
}
