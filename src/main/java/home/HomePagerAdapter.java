package home;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import model.DesktopItem;
import pages.PageFragment;
import panels.WidgetFragment;
import util.ViewUtils;

/** The home pager: position 0 is the widget page, positions 1..n the home pages 0..n-1. */
public class HomePagerAdapter extends FragmentStatePagerAdapter {
    private final SparseArray<Fragment> live = new SparseArray<>();
    private int pages = 1;

    /** The widget page: a WidgetFragment view. */
    public static class WidgetPage extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new WidgetFragment(requireContext());
        }

        @Override
        public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
            new ViewModelProvider(requireActivity()).get(LauncherViewModel.class).getPageItems(DesktopItem.WIDGET_PAGE)
                    .observe(getViewLifecycleOwner(), ((WidgetFragment) view)::setItems);
        }
    }

    public HomePagerAdapter(FragmentManager fm, boolean resumeOnlyCurrent) {
        super(fm, resumeOnlyCurrent ? BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT : BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void setCount(int pages) {
        if (this.pages == pages) return;
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages + 1;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new WidgetPage() : PageFragment.newInstance(position - 1);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        live.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        live.remove(position);
        super.destroyItem(container, position, object);
    }

    public PageFragment getPageFragment(int position) {
        Fragment fragment = live.get(position);
        return fragment instanceof PageFragment ? (PageFragment) fragment : null;
    }

    /** Pages keep no drag state: the launcher routes the drag's events to the current page itself. */
    public void onDragStarted(DragEvent event) {
    }

    public void onDragEnded(boolean result) {
        if (result) notifyDataSetChanged();
    }

    /** The widget page shows the battery level. */
    public void setBatteryLevel(int level, ViewPager pager) {
        ViewUtils.forEachView(pager, WidgetFragment.class, widgets -> widgets.setBatteryLevel(level));
    }
}
