package panels;

import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.rennetec.launcherapp21.launcher.R;

import home.DragReceiverFragment;

/**
 * The panel past the last home page: the app library. An app dragged out of it fades the panel,
 * and a drop onto the home screen closes it.
 */
public class DockFragment extends Fragment implements DragReceiverFragment {
    protected int layout() {
        return R.layout.fragment_dock_panel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layout(), container, false);
    }

    @Override
    public boolean handleDragEvent(DragEvent event) {
        if (event.getAction() != DragEvent.ACTION_DRAG_STARTED || getView() == null) return false;
        getView().animate().alpha(0);
        return true;
    }

    @Override
    public void onDragFinished(boolean result) {
        if (getView() == null) return;
        if (result) {
            requireActivity().onBackPressed();
        } else {
            getView().animate().alpha(1);
        }
    }
}
