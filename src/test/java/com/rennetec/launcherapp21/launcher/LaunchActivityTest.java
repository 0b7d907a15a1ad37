package com.rennetec.launcherapp21.launcher;

import static com.rennetec.launcherapp21.Waits.installApp;
import static com.rennetec.launcherapp21.Waits.waitFor;
import static com.rennetec.launcherapp21.Waits.resetViewModelFactory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rennetec.launcherapp21.launcher.desktop.DockView;
import com.rennetec.launcherapp21.launcher.desktop.item.DockItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import home.LauncherDatabase;
import library.FolderFragment;
import model.DesktopItem;
import panels.DockFragment;
import util.ViewUtils;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installApps() throws Exception {
        resetViewModelFactory();
        installApp(app, "com.example.alpha", "Alpha", null);
        installApp(app, "com.example.beta", "Beta", null);
        installApp(app, "com.example.phone", "Phone", Intent.ACTION_DIAL);
    }


    private static <T> T db(java.util.concurrent.Callable<T> query) throws Exception {
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(query).get();
    }


    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    /** Opens the home screen the way the system does, and waits for page 1 and the dock. */
    private ActivityController<LaunchActivity> home() throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
        ComponentName component = intent.resolveActivity(app.getPackageManager());
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, intent.setComponent(component)).setup();
        waitFor(() -> labels(page(controller.get())).size() > 0 && dockLabels(controller.get()).size() > 0);
        return controller;
    }

    private static View page(LaunchActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        if (pager.getAdapter() == null) return null;
        Fragment page = ((home.HomePagerAdapter) pager.getAdapter()).getPageFragment(1);
        return page == null ? null : page.getView();
    }

    private static AppWidgetProviderInfo provider(String packageName, String name) {
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName(packageName, packageName + "." + name);
        provider.providerInfo = new ActivityInfo();
        provider.providerInfo.packageName = packageName;
        provider.providerInfo.name = provider.provider.getClassName();
        provider.providerInfo.nonLocalizedLabel = name;
        provider.providerInfo.applicationInfo = new ApplicationInfo();
        provider.providerInfo.applicationInfo.packageName = packageName;
        return provider;
    }

    private static List<String> labels(View root) {
        List<String> labels = new ArrayList<>();
        if (root != null) ViewUtils.forEachView(root, DockItemView.class, item -> labels.add(label(item)));
        return labels;
    }

    private static String label(DockItemView item) {
        return ((TextView) item.getChildAt(1)).getText().toString();
    }

    private static List<String> dockLabels(LaunchActivity activity) {
        return labels(activity.findViewById(R.id.dock));
    }

    private static DockItemView item(View root, String label) {
        DockItemView[] found = new DockItemView[1];
        ViewUtils.forEachView(root, DockItemView.class, item -> {
            if (label.equals(label(item))) found[0] = item;
        });
        return found[0];
    }

    private static DragEvent drag(int action, float x, boolean result) {
        return DragEvent.obtain(action, x, 10, 0, 0, 0, null, null, null, null, null, result);
    }

    private static void swipe(Activity activity, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 150 + dx, 200 + dy, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 150 + dx, 200 + dy, 0));
    }

    private int dockSize() {
        try {
            return db(() -> LauncherDatabase.get(app).items().getDockItemsNow()).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private List<DesktopItem> pageItems() {
        try {
            return db(() -> LauncherDatabase.get(app).items().getPageItemsNow(0));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pageOneShowsTheAppsInGridOrderAndTheDockItsDefaults() throws Exception {
        LaunchActivity activity = home().get();
        assertEquals(List.of("Alpha", "Beta", "Launcher", "Phone"), labels(page(activity)));
        assertEquals(List.of("Phone"), dockLabels(activity));
        item(page(activity), "Alpha").performClick();
        assertEquals(new ComponentName("com.example.alpha", "com.example.alpha.Main"),
                shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void theStatusRowShowsTheNetworkTypeAndTheBatteryBroadcastSetsIconBandAndPercentage() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setNetworkType(android.telephony.TelephonyManager.NETWORK_TYPE_NR);
        LaunchActivity activity = home().get();
        assertEquals("5G", ((TextView) activity.findViewById(R.id.networkType)).getText().toString());
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 15));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15%", ((TextView) activity.findViewById(R.id.batteryText)).getText().toString());
        ImageView icon = activity.findViewById(R.id.batteryIcon);
        assertEquals(R.drawable.battery_level_1, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPageItemDroppedOnTheDockIsSavedThereAndStaysAfterARestart() throws Exception {
        ActivityController<LaunchActivity> controller = home();
        LaunchActivity activity = controller.get();
        item(page(activity), "Beta").performLongClick();
        DockView dock = activity.findViewById(R.id.dock);
        assertTrue(dock.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_STARTED, 0, false)));
        dock.dispatchDragEvent(drag(DragEvent.ACTION_DROP, 1, false));
        waitFor(() -> dockSize() == 2);
        DesktopItem beta = db(() -> LauncherDatabase.get(app).items().getDockItemsNow()).get(0);
        assertEquals("Beta", beta.getLabel());
        assertEquals(-1, beta.getScreen());
        assertEquals(0, beta.getPosition());
        controller.pause().stop().destroy();
        assertEquals(List.of("Beta", "Phone"), dockLabels(home().get()));
    }

    @Test
    public void aRemovableItemDroppedOnDeleteIsGoneAfterARestart() throws Exception {
        AppWidgetProviderInfo provider = provider("com.example.alpha", "Clock");
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(7, provider);
        db(() -> {
            LauncherDatabase.get(app).items().save(DesktopItem.widget(7, provider.provider, 0, 10));
            return null;
        });
        ActivityController<LaunchActivity> controller = home();
        LaunchActivity activity = controller.get();
        waitFor(() -> item(page(activity), "Clock") != null);
        item(page(activity), "Clock").performLongClick();
        View overlay = activity.findViewById(R.id.dragOverlay);
        overlay.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_STARTED, 0, false));
        View delete = activity.findViewById(R.id.deleteDropTarget);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertTrue(delete.dispatchDragEvent(drag(DragEvent.ACTION_DROP, 0, false)));
        waitFor(() -> pageItems().size() == 4);
        controller.pause().stop().destroy();
        LaunchActivity restarted = home().get();
        assertEquals(null, item(page(restarted), "Clock"));
    }

    @Test
    public void swipesOpenThePanelsAndBackReturnsToThePages() throws Exception {
        LaunchActivity activity = home().get();
        swipe(activity, -300, 0);
        settle();
        Fragment panel = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(panel instanceof DockFragment);
        activity.onBackPressed();
        settle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(1f, activity.findViewById(R.id.pager).getAlpha(), 0.01f);

        swipe(activity, 0, 300);
        settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof FolderFragment);
    }

    /** Opens the widget page, taps "Add widget" and answers the picker with widget 0 and the result. */
    private static void addWidget(LaunchActivity activity, int result) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        ViewUtils.forEachView(activity.findViewById(R.id.pager), Button.class, button -> {
            if (button.getText().toString().equals(activity.getString(R.string.add_widget))) button.performClick();
        });
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.getAction());
        assertEquals(0, pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        shadowOf(activity).receiveResult(pick, result, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    private static List<Integer> widgetPage(LaunchActivity activity) {
        List<Integer> ids = new ArrayList<>();
        ViewUtils.forEachView(activity.findViewById(R.id.pager), AppWidgetHostView.class, view -> ids.add(view.getAppWidgetId()));
        return ids;
    }

    @Test
    public void aWidgetAddedOnTheWidgetPageShowsThereAfterARestartAndACancelledPickAddsNone() throws Exception {
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(0, provider("com.example.beta", "Notes"));
        ActivityController<LaunchActivity> controller = home();
        addWidget(controller.get(), Activity.RESULT_OK);
        waitFor(() -> widgetPage(controller.get()).equals(List.of(0)));
        assertEquals(List.of(0), widgetPage(controller.get()));
        assertEquals(1, dockSize());
        assertEquals(4, pageItems().size());

        controller.pause().stop().destroy();
        LaunchActivity restarted = home().get();
        addWidget(restarted, Activity.RESULT_CANCELED);
        waitFor(() -> widgetPage(restarted).equals(List.of(0)));
        assertEquals(List.of(0), widgetPage(restarted));
        assertEquals(List.of("Phone"), dockLabels(restarted));
        assertFalse(restarted.isFinishing());
    }
}
