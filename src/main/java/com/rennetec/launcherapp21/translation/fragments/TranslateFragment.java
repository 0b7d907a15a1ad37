package com.rennetec.launcherapp21.translation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.rennetec.launcherapp21.R;
import com.rennetec.launcherapp21.translation.model.History;
import com.rennetec.launcherapp21.translation.tasks.TranslateGetResultsTask;
import com.rennetec.launcherapp21.translation.view.TranslateCustomSearchableSpinner;

import analytics.ClickTracker;
import database.TranslationDao;
import database.TranslationDatabase;
import language.LanguageLists;
import language.LanguagePrefs;
import navigation.AppNavigator;
import storage.FavoriteStore;
import translator.ImageResIds;
import translator.SpinnerHelper;

/** The translate screen: languages, the text, its translation, copy and favorite. */
public class TranslateFragment extends Fragment {
    public static final int DESTINATION_TRANSLATE = R.id.translateFragment;
    public static final int LEARN_TYPE_FULL = 0;
    public static final int LEARN_TYPE_ILLUSTRATED = 1;
    public static final int LEARN_TYPE_SHORT = 2;

    private EditText input;
    private TextView result;
    private ImageView favorite;
    private TranslateCustomSearchableSpinner source;
    private TranslateCustomSearchableSpinner target;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_translate, container, false);
        input = root.findViewById(R.id.translateInput);
        result = root.findViewById(R.id.translateResult);
        favorite = root.findViewById(R.id.translateFavorite);
        source = root.findViewById(R.id.sourceSpinner);
        target = root.findViewById(R.id.targetSpinner);
        SpinnerHelper.setupSpinners(requireContext(), source, target);
        ClickTracker.setClickListener(root.findViewById(R.id.switchLanguageButton), "translate_switch_click", null,
                v -> SpinnerHelper.swapLanguages(requireContext(), source, target));
        ClickTracker.setClickListener(root.findViewById(R.id.translateButton), "translate_translate_click", null, v -> translate());
        ClickTracker.setClickListener(root.findViewById(R.id.copyTargetButton), "translate_copy_click", null,
                v -> AppNavigator.copyToClipboard(requireContext(), result.getText().toString()));
        ClickTracker.setClickListener(favorite, "translate_favorite_click", null, v -> toggleFavorite());
        ClickTracker.setClickListener(root.findViewById(R.id.openFavorites), "translate_favorites_click", null,
                v -> NavHostFragment.findNavController(this).navigate(R.id.translateFavoriteFragment));
        int[][] learn = {{R.id.openLearnFull, LEARN_TYPE_FULL}, {R.id.openLearnIllustrated, LEARN_TYPE_ILLUSTRATED},
                {R.id.openLearnShort, LEARN_TYPE_SHORT}};
        for (int[] entry : learn) {
            Bundle args = new Bundle();
            args.putInt("learnType", entry[1]);
            ClickTracker.setClickListener(root.findViewById(entry[0]), "translate_learn_" + entry[1] + "_click", null,
                    v -> NavHostFragment.findNavController(this).navigate(R.id.translateLearnFragment, args));
        }
        ClickTracker.setClickListener(root.findViewById(R.id.openTips), "translate_tips_click", null,
                v -> NavHostFragment.findNavController(this).navigate(R.id.translateLearnTipsFragment));
        ClickTracker.setClickListener(root.findViewById(R.id.openCameraText), "translate_camera_text_click", null,
                v -> TranslateCameraFragment.showInHost(requireActivity(), false, R.id.translateCameraFragment));
        ClickTracker.setClickListener(root.findViewById(R.id.openCameraObjects), "translate_camera_objects_click", null,
                v -> TranslateCameraFragment.showInHost(requireActivity(), true, R.id.translateCameraFragment));
        String text = getArguments() == null ? null : getArguments().getString("text");
        if (text != null && !text.trim().isEmpty()) {
            input.setText(text);
            translate();
        }
        return root;
    }

    private TranslationDao dao() {
        return TranslationDatabase.getInstance(requireContext()).historyDao();
    }

    private void translate() {
        String text = input.getText().toString();
        if (text.trim().isEmpty()) return;
        String[] codes = LanguageLists.languageCodes(1);
        LanguagePrefs prefs = LanguagePrefs.getInstance(requireContext());
        new TranslateGetResultsTask().execute(requireContext(), codes[prefs.getSourceLanguageIndex()],
                codes[prefs.getTargetLanguageIndex()], text, (translation, error) -> {
                    if (getView() == null) return;
                    result.setText(translation);
                    // A failure text is never stored.
                    if (!error && !dao().exists(text)) {
                        History item = new History();
                        item.sourceLanguageText = text;
                        item.targetLanguageText = translation;
                        dao().insert(item);
                    }
                    showFavorite();
                });
    }

    private void toggleFavorite() {
        String text = input.getText().toString();
        if (dao().isFavorite(text)) {
            dao().setFavorite(false, text);
        } else {
            new FavoriteStore(requireContext()).activate(text, result.getText().toString());
        }
        showFavorite();
    }

    private void showFavorite() {
        favorite.setImageResource(dao().isFavorite(input.getText().toString()) ? ImageResIds.favoriteFilled : ImageResIds.favoriteOutline);
    }
}
