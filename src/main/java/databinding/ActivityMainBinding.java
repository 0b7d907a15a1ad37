package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.R;

/** View binding of activity_main. */
public final class ActivityMainBinding {
    public final LinearLayout root;
    public final View toolbar;
    public final TextView tvTitle;
    public final ImageView btnBack;
    public final ImageView btnSettings;
    public final ImageView btnLearnLanguage;
    public final ImageView btnPremium;
    public final ImageView btnStickers;
    public final LinearLayout nativeContainer;

    private ActivityMainBinding(LinearLayout root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        tvTitle = root.findViewById(R.id.tvTitle);
        btnBack = root.findViewById(R.id.btnBack);
        btnSettings = root.findViewById(R.id.btnSettings);
        btnLearnLanguage = root.findViewById(R.id.btnLearnLanguage);
        btnPremium = root.findViewById(R.id.btnPremium);
        btnStickers = root.findViewById(R.id.btnStickers);
        nativeContainer = root.findViewById(R.id.nativeContainer);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
