package com.rennetec.launcherapp21.colorcallscreen.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.rennetec.launcherapp21.colorcallscreen.fragment.CCSBgDetailsFragment;
import com.rennetec.launcherapp21.colorcallscreen.fragment.CCSCategoryFragment;
import com.rennetec.launcherapp21.colorcallscreen.models.BgModel;
import com.rennetec.launcherapp21.utils.apputils.BundleUtils;

import callscreen.CallerData;
import callscreen.R;
import category.BgHelper;

/**
 * The colour call screen: categories of backgrounds for a content id, their backgrounds, and a
 * background's preview, on one navigation graph.
 */
public class ColorCallScreenActivity extends AppCompatActivity {
    public static final int REQUEST_PICK_IMAGE = 997;

    public NavController navController;

    public static void start(Context context, String appId) {
        context.startActivity(new Intent(context, ColorCallScreenActivity.class).putExtra("app_id", appId));
    }

    /** Opens the preview of bg from outside this activity. */
    public static void openBgDetails(Activity activity, BgModel bg, int position, String number) {
        activity.startActivity(new Intent(activity, ColorCallScreenActivity.class)
                .putExtra("bg", bg).putExtra("position", position).putExtra("number", number));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_call_screen);
        Toolbar toolbar = findViewById(R.id.ccs_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.ccs_nav_host)).getNavController();
        BgModel bg = BundleUtils.getSerializable(getIntent().getExtras(), "bg", BgModel.class);
        if (savedInstanceState == null && bg != null) {
            int caller = getIntent().getIntExtra("position", 0) % CallerData.INSTANCE.getCallerNames().length;
            navController.navigate(R.id.ccsBgDetailsFragment, CCSBgDetailsFragment.createArgs(BgHelper.INSTANCE.primaryAt(caller),
                    BgHelper.INSTANCE.secondaryAt(this, caller), bg, getIntent().getStringExtra("number"), false));
        }
    }

    /** Called after a fragment navigated: the new screen's menu replaces the old one's. */
    public void onNavigated() {
        invalidateOptionsMenu();
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (!navController.navigateUp()) finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null) return;
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.ccs_nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        if (current instanceof CCSCategoryFragment) {
            ((CCSCategoryFragment) current).saveImageAndShowDetails(data.getData());
        }
    }
}
