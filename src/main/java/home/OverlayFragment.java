package home;

import androidx.fragment.app.Fragment;

/** A fragment shown over the home screen that back removes at once, without the fade. */
public abstract class OverlayFragment extends Fragment {
}
