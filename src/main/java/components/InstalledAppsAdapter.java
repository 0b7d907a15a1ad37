package components;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennetec.launcherapp21.iconchanger.InstalledAppsFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import resources.IdResources;
import resources.LayoutResources;

/** The installed apps, icon and label each; choosing one opens its icon picker. */
public class InstalledAppsAdapter extends RecyclerView.Adapter<InstalledAppsAdapter.Holder> {
    private final Activity activity;
    private final InstalledAppsFragment fragment;
    private List<ApplicationInfo> apps = new ArrayList<>();

    public InstalledAppsAdapter(Activity activity, InstalledAppsFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void setApps(List<ApplicationInfo> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(LayoutResources.item_installed_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ApplicationInfo app = apps.get(position);
        PackageManager pm = activity.getPackageManager();
        holder.icon.setImageDrawable(app.loadIcon(pm));
        holder.label.setText(app.loadLabel(pm));
        holder.itemView.setOnClickListener(v -> {
            try {
                fragment.showApp(app);
            } catch (IOException e) {
                Log.e("InstalledAppsAdapter", "Could not show " + app.packageName, e);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        Holder(View view) {
            super(view);
            icon = view.findViewById(IdResources.item_icon);
            label = view.findViewById(IdResources.item_label);
        }
    }
}
