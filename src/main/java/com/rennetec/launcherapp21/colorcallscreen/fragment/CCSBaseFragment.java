/*
 * A base class for color call screen fragments. It gives them their host activity, cast to
 * ColorCallScreenActivity, and that activity's navController. Both are null while the fragment is
 * detached.
 */
package com.rennetec.launcherapp21.colorcallscreen.fragment;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.rennetec.launcherapp21.colorcallscreen.activities.ColorCallScreenActivity;

public abstract class CCSBaseFragment extends Fragment {

    public ColorCallScreenActivity getColorCallScreenActivity() {
        if (super.getActivity() == null) return null;
        // This cast throws ClassCastException if the host is any other activity type.
        return (ColorCallScreenActivity) super.getActivity();
    }

    public NavController getNavController() {
        ColorCallScreenActivity activity = getColorCallScreenActivity();
        if (activity == null) return null;
        return activity.navController;
    }


}
