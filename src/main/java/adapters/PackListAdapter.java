package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennetec.launcherapp21.data.model.IconPackage;

import java.util.ArrayList;
import java.util.List;

import resources.IdResources;
import resources.LayoutResources;

/** The icon packs, each shown by its first icon over its background; a tap hands the pack on. */
public abstract class PackListAdapter extends RecyclerView.Adapter<PackListAdapter.Holder> {
    public interface OnPackClickListener {
        void onPackClick(IconPackage pack, int index);
    }

    private final Context context;
    private List<IconPackage> packs = new ArrayList<>();
    private OnPackClickListener listener;

    protected PackListAdapter(Context context) {
        this.context = context;
    }

    public void setPacks(List<IconPackage> packs) {
        this.packs = packs == null ? new ArrayList<>() : packs;
        notifyDataSetChanged();
    }

    public void setOnPackClickListener(OnPackClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(LayoutResources.item_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        IconPackage pack = packs.get(position);
        Glide.with(context).load(pack.bg).into(holder.background);
        if (!pack.fgs.isEmpty()) Glide.with(context).load(pack.fgs.get(0)).into(holder.foreground);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onPackClick(pack, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView background;
        final ImageView foreground;

        Holder(View view) {
            super(view);
            background = view.findViewById(IdResources.icon_background);
            foreground = view.findViewById(IdResources.icon_foreground);
            view.findViewById(IdResources.icon_more).setVisibility(View.GONE);
        }
    }
}
