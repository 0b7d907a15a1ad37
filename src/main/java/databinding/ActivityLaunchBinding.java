package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rennetec.launcherapp21.launcher.R;
import com.rennetec.launcherapp21.launcher.desktop.DockView;
import com.rennetec.launcherapp21.utilities.CustomViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/** View binding of activity_launch. */
public final class ActivityLaunchBinding {
    public final ConstraintLayout root;
    public final CustomViewPager pager;
    public final DotsIndicator pageIndicator;
    public final View dockBackground;
    public final DockView dock;
    public final View leftEdge;
    public final View rightEdge;
    public final FrameLayout fragmentContainer;
    public final View pageDragArea;
    public final View dragOverlay;
    public final View appDropBar;
    public final View uninstallDropTarget;
    public final View dockDropTarget;
    public final View deleteDropTarget;
    public final ImageView batteryIcon;
    public final TextView batteryText;
    public final ImageView wifiIcon;
    public final TextView networkType;
    public final ImageView signalBars;

    private ActivityLaunchBinding(ConstraintLayout root) {
        this.root = root;
        pager = root.findViewById(R.id.pager);
        pageIndicator = root.findViewById(R.id.pageIndicator);
        dockBackground = root.findViewById(R.id.dockBackground);
        dock = root.findViewById(R.id.dock);
        leftEdge = root.findViewById(R.id.leftEdge);
        rightEdge = root.findViewById(R.id.rightEdge);
        fragmentContainer = root.findViewById(R.id.fragmentContainer);
        pageDragArea = root.findViewById(R.id.pageDragArea);
        dragOverlay = root.findViewById(R.id.dragOverlay);
        appDropBar = root.findViewById(R.id.appDropBar);
        uninstallDropTarget = root.findViewById(R.id.uninstallDropTarget);
        dockDropTarget = root.findViewById(R.id.dockDropTarget);
        deleteDropTarget = root.findViewById(R.id.deleteDropTarget);
        batteryIcon = root.findViewById(R.id.batteryIcon);
        batteryText = root.findViewById(R.id.batteryText);
        wifiIcon = root.findViewById(R.id.wifiIcon);
        networkType = root.findViewById(R.id.networkType);
        signalBars = root.findViewById(R.id.signalBars);
    }

    public static ActivityLaunchBinding inflate(LayoutInflater inflater) {
        return new ActivityLaunchBinding((ConstraintLayout) inflater.inflate(R.layout.activity_launch, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
