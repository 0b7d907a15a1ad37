package home;

import androidx.fragment.app.FragmentManager;

import com.rennetec.launcherapp21.launcher.LaunchActivity;

/** Lets the launcher tidy up when a panel leaves the back stack. */
public class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    private final LaunchActivity activity;

    public BackStackListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        LaunchActivity.handleBack(activity);
    }
}
