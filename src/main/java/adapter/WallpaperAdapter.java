package adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennetec.launcherapp21.lededge.R;

/**
 * The LED edge wallpapers shipped with the app (assets/lededge); a tap hands the chosen one on.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    private static final int COUNT = 4;

    public interface WallpaperListener {
        void onImageSelected(Uri uri);
    }

    private final Context context;
    private final WallpaperListener listener;

    public WallpaperAdapter(Context context, WallpaperListener listener) {
        this.context = context;
        this.listener = listener;
    }

    static Uri wallpaperUri(int position) {
        return Uri.parse("file:///android_asset/lededge/wallpaper_" + (position + 1) + ".png");
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_led_edge_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Uri uri = wallpaperUri(position);
        Glide.with(context).load(uri).into(holder.image);
        holder.itemView.setOnClickListener(v -> listener.onImageSelected(uri));
    }

    @Override
    public int getItemCount() {
        return COUNT;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.wallpaper_image);
        }
    }
}
