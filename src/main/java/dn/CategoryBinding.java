package dn;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.rennetec.launcherapp21.translation.view.TranslateCustomSearchableSpinner;

import com.rennetec.launcherapp21.R;

/** View binding of translate_learn_category. */
public final class CategoryBinding {
    public final View root;
    public final TranslateCustomSearchableSpinner sourceSpinner;
    public final TranslateCustomSearchableSpinner targetSpinner;
    public final View switchLng;
    public final RecyclerView categoryList;

    private CategoryBinding(View root) {
        this.root = root;
        sourceSpinner = root.findViewById(R.id.sourceSpinner);
        targetSpinner = root.findViewById(R.id.targetSpinner);
        switchLng = root.findViewById(R.id.switchLng);
        categoryList = root.findViewById(R.id.categoryList);
    }

    public static CategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new CategoryBinding(inflater.inflate(R.layout.translate_learn_category, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
