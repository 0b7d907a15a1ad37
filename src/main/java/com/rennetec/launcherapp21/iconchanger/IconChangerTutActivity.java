/*
 * Introductory icon changer screen that shows ten icon-pack tiles and, on a tap, a preview grid of
 * that pack's icons. Creating the screen starts an asynchronous Retrofit request whose response
 * fills iconPacks. showPackIcons reads that list, so taps made before a successful response, or
 * after a failure, change nothing. Tiles map to packs by a 1-based number taken from their view
 * ids, and each tap is logged to Firebase Analytics. The start button, like picking a preview
 * icon, opens IconChangerActivity and closes this screen.
 */
package com.rennetec.launcherapp21.iconchanger;

import components.BaseActivity;
import components.IconGridAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rennetec.launcherapp21.data.model.IconPackage;
import com.rennetec.launcherapp21.data.services.IconsApiInterface;

import java.util.List;

import resources.ColorResources;
import resources.IdResources;
import resources.LayoutResources;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import network.ApiClientProvider;

import analytics.ClickTracker;
import utils.WindowUtils;

public class IconChangerTutActivity extends BaseActivity {
    private FirebaseAnalytics analytics;

    private List<IconPackage> iconPacks;

    public static void start(Activity context) {
        Intent starter = new Intent(context, IconChangerTutActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_icon_changer_tut);
        WindowUtils.setFullScreen(this, true);
        WindowUtils.setStatusBarColor(this, ColorResources.status_bar, true);
        analytics = FirebaseAnalytics.getInstance(getApplicationContext());

        loadIconPacks();
    }

    /**
     * The action is normalised before logging: lower case, spaces turned to underscores, then cut
     * to 40 characters, so "Clicked Pack 3" becomes "clicked_pack_3".
     */
    public void logEvent(String action) {
        action = action.toLowerCase().replaceAll(" ", "_");
        if (action.length() > 40) action = action.substring(0, 40);

        Log.d("sendevent", action);
        analytics.logEvent(action, null);
    }

    private void onOpenIconChanger(View view) {
        IconChangerActivity.start(this);
        // Finishing removes this screen from the back stack, so leaving the icon changer does not
        // return here.
        finish();
    }

    private void openIconChangerForPack(String url, int index) {
        IconChangerActivity.start(this);
        finish();
    }

    private void onIconPackClick(View view) {
        // The tile number is read from the view's resource name, so tile ids must end in their
        // number: for a tile with id icon3, "pkg:id/icon3" minus the package name and ":id/icon"
        // leaves "3".
        String resourceName = getResources().getResourceName(view.getId());
        resourceName = resourceName.replace(getPackageName(), "");
        resourceName = resourceName.replace(":id/icon", "");

        // A remainder that is not all digits makes parseInt throw NumberFormatException.
        int packIndex = Integer.parseInt(resourceName);
        logEvent("clicked_iconPack" + packIndex);
        showPackIcons(packIndex);
    }

    private void loadIconPacks() {
        // The screen starts in pack mode; showPackIcons swaps to the icon grid.
        findViewById(IdResources.packs_layout).setVisibility(View.VISIBLE);
        findViewById(IdResources.icons_layout).setVisibility(View.GONE);

        Retrofit retrofit = ApiClientProvider.getRetrofit(this);
        IconsApiInterface api = retrofit.create(IconsApiInterface.class);

        api.getIconPackages().enqueue(new Callback<List<IconPackage>>() {
            @Override
            public void onResponse(@NonNull Call<List<IconPackage>> call, @NonNull Response<List<IconPackage>> response) {
                // body() is null for a non-2xx reply, so iconPacks stays null in that case as
                // well.
                iconPacks = response.body();
            }

            @Override
            public void onFailure(@NonNull Call<List<IconPackage>> call, @NonNull Throwable t) {
            }
        });

        ClickTracker.setClickListener(findViewById(IdResources.icon1), this::onIconPackClick);
        ClickTracker.setClickListener(findViewById(IdResources.icon2), this::onIconPackClick);
        ClickTracker.setClickListener(findViewById(IdResources.icon3), this::onIconPackClick);
        ClickTracker.setClickListener(findViewById(IdResources.icon4), this::onIconPackClick);
        ClickTracker.setClickListener(findViewById(IdResources.icon5), this::onIconPackClick);
        ClickTracker.setClickListener(findViewById(IdResources.icon6), this::onIconPackClick);
        ClickTracker.setClickListener(findViewById(IdResources.icon7), this::onIconPackClick);
        ClickTracker.setClickListener(findViewById(IdResources.icon8), this::onIconPackClick);
        ClickTracker.setClickListener(findViewById(IdResources.icon9), this::onIconPackClick);
        ClickTracker.setClickListener(findViewById(IdResources.icon10), this::onIconPackClick);

        ClickTracker.setClickListener(findViewById(IdResources.start_button), this::onOpenIconChanger);
    }

    private void showPackIcons(int packIndex) {
        if (iconPacks == null) {
            return;
        }

        findViewById(IdResources.packs_layout).setVisibility(View.GONE);
        findViewById(IdResources.icons_layout).setVisibility(View.VISIBLE);

        // packIndex is 1-based, and when it exceeds the list size the first pack is shown instead.
        // With 5 packs, tile 3 shows index 2 and tile 7 shows index 0.
        IconPackage pack = iconPacks.get(0);
        if (iconPacks.size() >= packIndex) {
            pack = iconPacks.get(packIndex - 1);
        }

        IconGridAdapter iconsAdapter = new IconGridAdapter(this);
        // The preview shows at most the first 12 foregrounds.
        iconsAdapter.setPreviewIcons(pack.fgs.subList(0, Math.min(12, pack.fgs.size())), pack.bg, 11, pack.fgs.size());
        ((RecyclerView) findViewById(IdResources.icons_list)).setAdapter(iconsAdapter);
        iconsAdapter.setOnIconClickListener(this::openIconChangerForPack);
    }
}
