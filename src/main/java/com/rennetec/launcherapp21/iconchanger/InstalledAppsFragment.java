/*
 * Fragment where the user picks an installed app, an icon pack and one of the pack's icons, then
 * pins a shortcut to that app with the chosen icon. Installed apps come from AppListViewModel into
 * a 4-column grid. showApp switches to detail mode and reuses the same list for an icon grid.
 * Packs are fetched with Retrofit into packsList. A pack click fills the icon grid and records the
 * pack's background URL. An icon click previews foreground over background and reveals the apply
 * button, and apply builds the shortcut on a background thread. The fragment must be hosted by an
 * IconChangerActivity, and a pack click expects showApp to have created iconAdapter first.
 */
package com.rennetec.launcherapp21.iconchanger;

import components.AppListViewModel;
import components.IconGridAdapter;
import components.IconPackListAdapter;
import components.InstalledAppsAdapter;

import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.rennetec.launcherapp21.data.model.IconPackage;
import com.rennetec.launcherapp21.data.services.IconsApiInterface;

import imageloading.GlideRequestOptions;

import java.io.IOException;
import java.util.List;

import resources.IdResources;
import resources.LayoutResources;
import resources.StringResources;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import helpers.FragmentStateChecker;

import network.ApiClientProvider;

import adapters.PackListAdapter;

public class InstalledAppsFragment extends Fragment {
    RecyclerView appsList;
    RecyclerView packsList;
    InstalledAppsAdapter appsAdapter;
    IconGridAdapter iconAdapter;
    ImageView bgPreview;
    ImageView fgPreview;
    SearchView searchView;
    EditText labelInput;
    String labelText;
    View detailPanel;
    CardView previewCard;
    TextView appNameView;


    AppListViewModel viewModel;

    ImageView applyButton;

    private ApplicationInfo selectedApp;
    private List<IconPackage> iconPacks;
    /**
     * Background image URL of the last clicked pack, used by showPreview and applyIcon; it is null
     * until a pack is chosen.
     */
    String selectedPackBg;

    /**
     * Replaces the grid's app list each time the view model publishes a new one.
     */
    Observer<List<ApplicationInfo>> appsObserver = new Observer<List<ApplicationInfo>>() {
        @Override
        public void onChanged(List<ApplicationInfo> apps) {
            appsAdapter.setApps(apps);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.fragment_installed_apps, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cast requires an AppCompatActivity host; when there is no action bar, the title is
        // skipped.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(getString(StringResources.installed_apps_title));

        super.onViewCreated(view, savedInstanceState);

        detailPanel = view.findViewById(IdResources.detail_panel);
        appNameView = view.findViewById(IdResources.app_name_text);
        fgPreview = view.findViewById(IdResources.foreground_preview);
        bgPreview = view.findViewById(IdResources.background_preview);
        previewCard = view.findViewById(IdResources.preview_card);
        searchView = view.findViewById(IdResources.search_view);
        packsList = view.findViewById(IdResources.packs_list);

        labelInput = view.findViewById(IdResources.label_input);
        labelInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Holds the current text of labelInput, which becomes the shortcut label in
                // applyIcon.
                labelText = editable.toString();
            }
        });

        appsList = view.findViewById(IdResources.apps_list);

        appsAdapter = new InstalledAppsAdapter(getActivity(), this);
        appsList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        appsList.setAdapter(appsAdapter);

        viewModel = new ViewModelProvider(this).get(AppListViewModel.class);
        // The observer is bound to the activity's lifecycle, so it keeps receiving updates until
        // the activity is destroyed, not only while this fragment's view exists.
        viewModel.loadApps(getActivity()).observe(requireActivity(), appsObserver);

        applyButton = view.findViewById(IdResources.apply_button);
        // Needed for onCreateOptionsMenu to be called.
        setHasOptionsMenu(true);

        Retrofit retrofit = ApiClientProvider.getRetrofit(requireActivity());
        IconsApiInterface iconsApi = retrofit.create(IconsApiInterface.class);


        iconsApi.getIconPackages().enqueue(new Callback<List<IconPackage>>() {
            @Override
            public void onResponse(@NonNull Call<List<IconPackage>> call, @NonNull Response<List<IconPackage>> response) {
                iconPacks = response.body();

                // The list is stored first; when FragmentStateChecker.isDetached flags the
                // activity, no adapter is built.
                if (FragmentStateChecker.isDetached(InstalledAppsFragment.this.getActivity())) {
                 return;
                }

                PackListAdapter adapter = new IconPackListAdapter(InstalledAppsFragment.this.getActivity());
                adapter.setPacks(iconPacks);

                // The pack's index is ignored: its foregrounds replace the grid contents and its
                // background is remembered for preview and apply.
                adapter.setOnPackClickListener((iconPack, index) -> {
                    iconAdapter.setIcons(iconPack.fgs, iconPack.bg);
                    selectedPackBg = iconPack.bg;
                });

                packsList.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<IconPackage>> call, Throwable t) {

            }
        });
    }

    /**
     * Switches to detail mode for the app. It remembers the app, shows the app's current icon as
     * the foreground preview, and puts a fresh icon grid in place of the app list.
     */
    public void showApp(ApplicationInfo app) throws IOException {
        selectedApp = app;
        labelInput.setVisibility(View.VISIBLE);

        
        // The label is set only while the activity is present; otherwise labelText keeps its
        // earlier value.
        if (!FragmentStateChecker.isDetached(getActivity())) {
            // setText fires afterTextChanged, so labelText starts as the app's label.
            labelInput.setText(selectedApp.loadLabel(getActivity().getPackageManager()));
        }
  
        searchView.setVisibility(View.GONE);
        detailPanel.setVisibility(View.VISIBLE);
        previewCard.setVisibility(View.VISIBLE);
        appNameView.setVisibility(View.GONE);
        fgPreview.setImageDrawable(selectedApp.loadIcon(getActivity().getPackageManager()));

        // A new adapter for each selected app starts empty, and icons appear once a pack is
        // clicked.
        iconAdapter = new IconGridAdapter(getActivity());
        iconAdapter.setOnIconClickListener((icon, index) -> showPreview(icon, index));

        appsList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        appsList.setAdapter(iconAdapter);
    }

    private void showPreview(String icon, int index) {
        if (!FragmentStateChecker.isDetached(getActivity())) {
         // Both layers load centre-cropped at 800x800, with no placeholder or error image.
         GlideRequestOptions options = new GlideRequestOptions().centerCrop().override(800, 800).placeholder(null).error(null);
         Glide.with(getActivity()).load(icon).apply(options).into(fgPreview);
         Glide.with(getActivity()).load(selectedPackBg).apply(options).into(bgPreview);
        }

        applyButton.setVisibility(View.VISIBLE);
        // The listener is replaced on every preview, so apply always uses the last icon previewed.
        applyButton.setOnClickListener(view -> onApplyClick(icon, view));
    }

    private void onApplyClick(String icon, View view) {
        IconChangerActivity activity = (IconChangerActivity) getActivity();
        if (activity != null) {
            // Runs on AsyncTask's background executor because createShortcut downloads both images
            // over the network; with no activity, nothing happens.
            AsyncTask.execute(() -> applyIcon(activity, icon));
        }
    }

    private void applyIcon(IconChangerActivity activity, String icon) {
        try {
            // icon is the foreground URL, selectedPackBg the background and labelText the label;
            // a shortcut needs a label, so an empty one falls back to the app's own.
            String label = TextUtils.isEmpty(labelText) ? selectedApp.loadLabel(activity.getPackageManager()).toString() : labelText;
            // Only IOException is caught, and selectedApp is the app from the last showApp call.
            activity.createShortcut(selectedApp.packageName, label, icon, selectedPackBg);
        } catch (IOException e) {
            // A failed download requests no shortcut and is told to the user.
            e.printStackTrace();
            activity.runOnUiThread(() -> Toast.makeText(activity, StringResources.image_load_failed, Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears every item already in the menu, including any the host activity added, so this
        // screen shows no options.
        menu.clear();
    }
}
