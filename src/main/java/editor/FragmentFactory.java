package editor;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import home.LauncherViewModel;
import home.OverlayFragment;
import model.DesktopItem;

/** The full-screen fragment that opens an item that is not an app. */
public final class FragmentFactory {
    private FragmentFactory() {
    }

    /** A widget item opened full screen. */
    public static class WidgetItemFragment extends OverlayFragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int id = requireArguments().getInt("appWidgetId");
            AppWidgetProviderInfo info = AppWidgetManager.getInstance(requireContext()).getAppWidgetInfo(id);
            if (info == null) return new TextView(requireContext());
            return new ViewModelProvider(requireActivity()).get(LauncherViewModel.class).getAppWidgetHost()
                    .createView(requireContext().getApplicationContext(), id, info);
        }
    }

    public static Fragment createFor(DesktopItem item) {
        Fragment fragment = new WidgetItemFragment();
        Bundle args = new Bundle();
        args.putInt("appWidgetId", item.getAppWidgetId());
        fragment.setArguments(args);
        return fragment;
    }
}
