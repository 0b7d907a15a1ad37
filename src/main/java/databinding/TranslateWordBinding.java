package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.rennetec.launcherapp21.translation.view.TranslateCustomSearchableSpinner;

import com.rennetec.launcherapp21.R;

/** View binding of translate_word. */
public final class TranslateWordBinding {
    public final View root;
    public final TranslateCustomSearchableSpinner firstLanguage;
    public final TranslateCustomSearchableSpinner secondLanguage;
    public final View switchLng;
    public final TextView firstWord;
    public final TextView secondWord;
    public final View previous;
    public final View next;
    public final View listen1;
    public final View listen2;

    private TranslateWordBinding(View root) {
        this.root = root;
        firstLanguage = root.findViewById(R.id.firstLanguage);
        secondLanguage = root.findViewById(R.id.secondLanguage);
        switchLng = root.findViewById(R.id.switchLng);
        firstWord = root.findViewById(R.id.firstWord);
        secondWord = root.findViewById(R.id.secondWord);
        previous = root.findViewById(R.id.previous);
        next = root.findViewById(R.id.next);
        listen1 = root.findViewById(R.id.listen1);
        listen2 = root.findViewById(R.id.listen2);
    }

    public static TranslateWordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new TranslateWordBinding(inflater.inflate(R.layout.translate_word, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
