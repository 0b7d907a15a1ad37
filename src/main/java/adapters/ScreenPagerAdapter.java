package adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** The lock screen's cards, one page per word. */
public class ScreenPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> scripts;

    public ScreenPagerAdapter(Context context, List<String> scripts) {
        this.context = context;
        this.scripts = scripts;
    }

    @Override
    public int getCount() {
        return scripts.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setText(scripts.get(position));
        page.setTextSize(48);
        page.setAlpha(0.15f);
        page.setGravity(Gravity.CENTER);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
