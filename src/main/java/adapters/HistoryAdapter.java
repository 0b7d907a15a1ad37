package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennetec.launcherapp21.translation.model.History;

import java.util.ArrayList;
import java.util.List;

import listeners.OnHistoryItemListener;
import res.LayoutIds;
import res.ViewIds;

/** Translations: source and translated text, with a favorite action each. */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
    private final Context context;
    private final OnHistoryItemListener listener;
    private List<History> items = new ArrayList<>();

    public HistoryAdapter(Context context, OnHistoryItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<History> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(LayoutIds.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        History item = items.get(position);
        holder.source.setText(item.sourceLanguageText);
        holder.target.setText(item.targetLanguageText);
        holder.action.setOnClickListener(v -> listener.onItemAction(item.sourceLanguageText, item.targetLanguageText));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView source;
        final TextView target;
        final View action;

        Holder(View view) {
            super(view);
            source = view.findViewById(ViewIds.history_source);
            target = view.findViewById(ViewIds.history_target);
            action = view.findViewById(ViewIds.history_action);
        }
    }
}
