/*
 * Shows word cards over the lock screen. On create it lets the window show while locked and turn
 * the screen on, then reads the "screens" array of a bundled JSON asset on a background executor,
 * taking each entry's meaning in the resolved language and its favorite state from the history
 * database. The pager is then set up on the UI thread, and each selected page fills the word,
 * description and meaning views and refreshes the favorite icon. Clicks go through onClick to
 * expand the meaning, open the app, toggle a favorite or speak the word. SpinnerHelper's shared
 * lockScreenShowing flag is set on create and cleared on back, destroy or a load failure.
 */
package com.rennetec.launcherapp21.translation.activities;

import adapters.ScreenPagerAdapter;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import at.blogc.android.views.ExpandableTextView;

import navigation.AppNavigator;

import database.TranslationDao;

import com.airbnb.lottie.LottieAnimationView;
import com.rennetec.launcherapp21.translation.model.History;
import com.rennetec.launcherapp21.translation.model.LockScreen;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import language.LanguageLists;
import language.LanguagePrefs;
import language.LanguageRepository;
import language.TextSpeaker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import executor.TaskRunner;

import analytics.ClickTracker;

import translator.ImageResIds;
import translator.LayoutRes;
import translator.NavIds;
import translator.SpinnerHelper;
import translator.StringResIds;

public class TranslateLockScreenActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Filled on a background thread in loadScreens, and read by showScreen on the UI thread only
     * after setupPager has been posted.
     */
    private List<LockScreen> screens;
    private ViewPager pager;
    private ImageView listenButton;
    private TextView sourceText;
    private TextView targetText;
    private ExpandableTextView meaningView;
    private LanguagePrefs preferences;
    private ImageView appOpenerButton;
    private ImageView favoriteButton;
    private ImageView seeTranslateButton;
    private LottieAnimationView animationView;

    ScreenPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // API 27 added activity methods for showing over the lock screen; older versions use
        // window flags, and only that path also keeps the screen on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        setContentView(LayoutRes.lockScreen);

        initViews();
        // Preferences must be loaded before startLoadingScreens, because resolveLanguage reads the
        // target index from them.
        preferences = LanguagePrefs.getInstance(this);
        startLoadingScreens();

        // This activity is the listener for all these views, and onClick tells them apart by view
        // id.
        ClickTracker.setClickListener(seeTranslateButton, "translation_see_translate_click", null, this);
        ClickTracker.setClickListener(appOpenerButton, "translation_app_opener_click", null, this);

        ClickTracker.setClickListener(favoriteButton, "translation_fav_click", null, this);
        ClickTracker.setClickListener(seeTranslateButton, "translation_see_translate_click", null, this);
        ClickTracker.setClickListener(listenButton, "translation_listen_click", null, this);

        // A tap on the meaning text opens the app, through the same branch as the app-opener
        // button.
        ClickTracker.setClickListener(meaningView, "translation_meaning_click", null, this);

        SpinnerHelper.getInstance().lockScreenShowing = true;
    }

    @Override
    protected void onDestroy() {
        SpinnerHelper.getInstance().lockScreenShowing = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity without calling super, after clearing the shared flag.
        SpinnerHelper.getInstance().lockScreenShowing = false;
        finish();
    }

    private void initViews() {
        pager = findViewById(NavIds.lockScreenPager);
        sourceText = findViewById(NavIds.wordText);
        targetText = findViewById(NavIds.descriptionText);
        meaningView = findViewById(NavIds.meaningText);
        appOpenerButton = findViewById(NavIds.appOpenerButton);
        favoriteButton = findViewById(NavIds.favoriteButton);
        animationView = findViewById(NavIds.swipeAnimation);
        seeTranslateButton = findViewById(NavIds.seeTranslateButton);
        listenButton = findViewById(NavIds.listenButton);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == NavIds.seeTranslateButton) {
            // The icon defaults to expand and switches to collapse only in the branch that calls
            // expand().
            int icon = ImageResIds.expand;
            if (meaningView.isExpanded()) {
                meaningView.collapse();
            } else {
                meaningView.expand();
                icon = ImageResIds.collapse;
            }
            seeTranslateButton.setImageResource(icon);

        } else if (id == NavIds.appOpenerButton || id == NavIds.meaningText) {
            AppNavigator.openApp(this, false);
        } else if (id == NavIds.favoriteButton) {
            // The word and meaning are taken from the views on the UI thread before the database
            // work moves to the executor.
            toggleFavoriteInBackground(sourceText.getText().toString(), targetText.getText().toString());
        } else if (id == NavIds.listenButton) {
            listenButton.setImageResource(ImageResIds.listening);
            // The icon shows the listening state until the speaker calls resetListenIcon.
            TextSpeaker speaker = new TextSpeaker(this, this::resetListenIcon);
            speaker.speak(sourceText.getText().toString());
        }
    }

    private void toggleFavoriteInBackground(final String wordText, final String meaningText) {
        TaskRunner runner = new TaskRunner();
        runner.getExecutor().execute(() -> toggleFavorite(wordText, meaningText));
    }

    private void refreshFavoriteIcon(final String wordText) {
        // Each page change starts a new thread that reads the database and posts the icon back.
        new Thread(() -> loadFavoriteStatus(wordText)).start();
    }

    /**
     * Returns the target code when it appears in supportedLanguages; otherwise it falls back to
     * the device locale's language, such as "en", which is then used as the key into each entry's
     * words_map.
     */
    private String resolveLanguage() {
        String[] toLanguages = LanguageLists.languageCodes(1);
        String currentCode = toLanguages[preferences.getTargetLanguageIndex()];
        String[] availableLanguages = LanguageLists.supportedLanguages;
        for (String lang : availableLanguages) {
            if (lang.equals(currentCode)) {
                return lang;
            }
        }

        return Locale.getDefault().getLanguage();
    }

    private void applyFavoriteIcon(boolean isFav) {
        int icon = isFav ? ImageResIds.favoriteFilled : ImageResIds.favoriteOutline;
        favoriteButton.setImageResource(icon);
    }

    private void toggleFavorite(String wordText, String meaningText) {
        // Runs on the executor thread, so the database is never touched on the UI thread.
        TranslationDao dao = AppNavigator.getDatabase(this).historyDao();
        boolean isFav;

        // For an existing word, the favorite flag is flipped and then read back. A new word is
        // saved as a favorite with the texts shown when it was tapped.
        if (dao.exists(wordText)) {
            dao.setFavorite(!dao.isFavorite(wordText), wordText);
            isFav = dao.isFavorite(wordText);
        } else {
            History item = new History();
            item.isFavorite = true;
            item.sourceLanguageText = wordText;
            item.targetLanguageText = meaningText;
            dao.insert(item);
            isFav = true;
        }

        // The icon is changed on the UI thread, because this method runs in the background.
        runOnUiThread(() -> applyFavoriteIcon(isFav));
    }

    private void showFavoriteIcon(boolean isFav) {
        int icon = isFav ? ImageResIds.favoriteFilled : ImageResIds.favoriteOutline;
        favoriteButton.setImageResource(icon);
    }

    private void loadFavoriteStatus(String wordText) {
        TranslationDao dao = AppNavigator.getDatabase(this).historyDao();
        boolean isFav = dao.isFavorite(wordText);

        runOnUiThread(() -> showFavoriteIcon(isFav));
    }

    private void resetListenIcon() {
        listenButton.setImageResource(ImageResIds.listen);
    }

    private void startLoadingScreens() {
        final String resolvedCode = resolveLanguage();
        TaskRunner runner = new TaskRunner();
        runner.getExecutor().execute(() -> loadScreens(resolvedCode));
    }

    /**
     * Reads the bundled asset into one buffer and decodes it as UTF-8. It returns null when
     * opening or reading throws.
     */
    public String loadLockScreenJson() {

        String json = null;
        try {
            InputStream is = getAssets().open("lockscreen/mym_translate_lock_screen.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Runs on the executor started in startLoadingScreens.
     */
    private void loadScreens(String language) {
        try {
            TranslationDao dao = AppNavigator.getDatabase(this).historyDao();
            screens = new ArrayList<>();
            String json = loadLockScreenJson();
            // A null read is raised as a JSONException, so a missing asset and bad JSON end in the
            // same catch.
            if (json == null) throw new JSONException("the lock screen words could not be read");
            JSONObject root = new JSONObject(json);
            JSONArray list = root.getJSONArray("screens");

            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                String description = entry.getString("desc");
                String word = entry.getString("words");
                // If an entry's words_map lacks the language key, getString throws and no pager is
                // set up.
                String meaning = entry.getJSONObject("words_map").getString(language);
                // Each entry costs one database lookup for its favorite state.
                boolean isFav = dao.isFavorite(word);
                screens.add(new LockScreen(description, word, meaning, isFav));
            }

            // The pager is created only after every entry has been parsed.
            runOnUiThread(this::setupPager);
        } catch (final JSONException e) {
            // On a read or parse failure, the flag is cleared and a toast is shown; the activity
            // stays open.
            e.printStackTrace();
            SpinnerHelper.getInstance().lockScreenShowing = false;
            runOnUiThread(this::showLoadError);
        }
    }

    private void showLoadError() {
        Toast.makeText(this, getString(StringResIds.loadError), Toast.LENGTH_SHORT).show();
    }

    private void showScreen(int position) {
        // The position indexes screens, so it must be smaller than the number of parsed entries.
        LockScreen currentScreen = screens.get(position);
        String word = currentScreen.words;
        String desc = currentScreen.desc;
        String meaning = currentScreen.meaning;

        refreshFavoriteIcon(word);
        sourceText.setText(word);
        // The description is parsed as HTML, so its tags are rendered as formatting.
        targetText.setText(Html.fromHtml(desc));
        meaningView.setText(meaning);

        // The swipe animation is only ever hidden here, never shown again, once the preferences
        // say the hint is no longer needed.
        if (!preferences.shouldShowSwipeHint()) {
            animationView.setVisibility(View.GONE);
        }

        if (position == 0) {
            // Viewing the first page is recorded in the preferences each time it is shown.
            preferences.recordFirstScreenShown();
        }
    }

    private void setupPager() {

        List<String> lockScreensScript = LanguageRepository.INSTANCE.getScripts();
        // The adapter gets its scripts from LanguageRepository, while the text views are filled
        // from screens.
        pagerAdapter = new ScreenPagerAdapter(TranslateLockScreenActivity.this, lockScreensScript);

        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);
        // A ViewPager does not fire onPageSelected for its starting page, so the first screen is
        // filled here.
        showScreen(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        showScreen(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
