/*
 * Lists the translations marked favorite in the translation database and shows an empty view when
 * there are none. An AsyncTask started from onCreateView loads them off the main thread and hands
 * them to the HistoryAdapter. Item actions from the adapter toggle the FavoriteStore state without
 * reloading the list.
 */
package com.rennetec.launcherapp21.translation.fragments;

import adapters.HistoryAdapter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennetec.launcherapp21.translation.model.History;

import database.TranslationDatabase;

import java.util.ArrayList;
import java.util.List;

import listeners.OnHistoryItemListener;

import res.LayoutIds;
import res.ViewIds;

import storage.FavoriteStore;

import helpers.FragmentStateChecker;

public class TranslateFavoriteFragment extends Fragment implements OnHistoryItemListener {
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private HistoryAdapter adapter;
    /**
     * Created in onCreateView, so onItemAction depends on the view having been created.
     */
    FavoriteStore favoriteStore;

    private void bindViews(View view) {
        recyclerView = view.findViewById(ViewIds.recycler_view);
        emptyView = view.findViewById(ViewIds.empty_view);
    }

    private void loadFavorites() {
        new LoadFavoritesTask().execute();
    }

    /**
     * Reads the store's active flag, then deactivates or activates it with the item's texts and
     * stores the opposite flag; e.g. active true leads to deactivate and then setActive(false).
     */
    @Override
    public void onItemAction(String sourceText, String translatedText) {
        boolean itemExists = favoriteStore.isActive();
        if (itemExists) {
            favoriteStore.deactivate();
        } else {
            favoriteStore.activate(sourceText, translatedText);
        }
        favoriteStore.setActive(!itemExists);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_translate_favorite, container, false);
        adapter = new HistoryAdapter(getActivity(), this);
        bindViews(root);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        favoriteStore = new FavoriteStore(getActivity());
        loadFavorites();
        return root;
    }

    private class LoadFavoritesTask extends AsyncTask<List<History>, Void, List<History>> {
        @Override
        protected List<History> doInBackground(List<History>... lists) {
            // A detached fragment yields an empty list, so onPostExecute shows the empty view.
            if (FragmentStateChecker.isDetached(TranslateFavoriteFragment.this.getActivity())) {
                return new ArrayList<>();
            }

            return TranslationDatabase.getInstance(TranslateFavoriteFragment.this.getActivity()).historyDao().getByFavorite(true);
        }

        @Override
        protected void onPostExecute(List<History> result) {
            // Runs on the main thread; with an empty result only the empty view is shown, and the
            // adapter keeps whatever items it already had.
            if (result.size() > 0) {
                emptyView.setVisibility(View.GONE);
                adapter.setItems(result);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
