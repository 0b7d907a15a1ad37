package dn;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.rennetec.launcherapp21.translation.view.TranslateCustomSearchableSpinner;

import com.rennetec.launcherapp21.R;

/** View binding of translate_learn. */
public final class LearnBinding {
    public final View root;
    public final TranslateCustomSearchableSpinner sourceSpinner;
    public final TranslateCustomSearchableSpinner targetSpinner;
    public final View switchLng;
    public final RecyclerView wordList;

    private LearnBinding(View root) {
        this.root = root;
        sourceSpinner = root.findViewById(R.id.sourceSpinner);
        targetSpinner = root.findViewById(R.id.targetSpinner);
        switchLng = root.findViewById(R.id.switchLng);
        wordList = root.findViewById(R.id.wordList);
    }

    public static LearnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new LearnBinding(inflater.inflate(R.layout.translate_learn, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
