package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;

import com.rennetec.launcherapp21.R;

/** View binding of translate_tips. */
public final class TranslateTipsBinding {
    public final View root;
    public final ViewPager2 viewPager;
    public final View previous;
    public final View next;

    private TranslateTipsBinding(View root) {
        this.root = root;
        viewPager = root.findViewById(R.id.viewPager);
        previous = root.findViewById(R.id.previous);
        next = root.findViewById(R.id.next);
    }

    public static TranslateTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new TranslateTipsBinding(inflater.inflate(R.layout.translate_tips, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
