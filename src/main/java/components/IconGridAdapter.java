package components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import resources.IdResources;
import resources.LayoutResources;

/** A grid of a pack's icons, each foreground drawn over the pack's background. */
public class IconGridAdapter extends RecyclerView.Adapter<IconGridAdapter.Holder> {
    public interface OnIconClickListener {
        void onIconClick(String icon, int index);
    }

    private final Context context;
    private List<String> icons = new ArrayList<>();
    private String background;
    private int moreIndex = -1;
    private int totalCount;
    private OnIconClickListener listener;

    public IconGridAdapter(Context context) {
        this.context = context;
    }

    public void setIcons(List<String> icons, String background) {
        setPreviewIcons(icons, background, -1, icons.size());
    }

    /** A preview of a pack: the cell at moreIndex also tells how many of totalCount icons are not shown. */
    public void setPreviewIcons(List<String> icons, String background, int moreIndex, int totalCount) {
        this.icons = icons;
        this.background = background;
        this.moreIndex = moreIndex;
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(LayoutResources.item_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String icon = icons.get(position);
        Glide.with(context).load(background).into(holder.background);
        Glide.with(context).load(icon).into(holder.foreground);
        int hidden = totalCount - icons.size();
        holder.more.setVisibility(position == moreIndex && hidden > 0 ? View.VISIBLE : View.GONE);
        holder.more.setText("+" + hidden);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onIconClick(icon, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView background;
        final ImageView foreground;
        final TextView more;

        Holder(View view) {
            super(view);
            background = view.findViewById(IdResources.icon_background);
            foreground = view.findViewById(IdResources.icon_foreground);
            more = view.findViewById(IdResources.icon_more);
        }
    }
}
