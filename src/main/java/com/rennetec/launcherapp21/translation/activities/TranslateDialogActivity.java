/*
 * Shows a translation dialog. Text arrives through a process-text intent or a "copyText" extra, or
 * is typed and sent with the translate button. translateText writes the text into the input field
 * and loads the source and target codes from the saved language indices. runTranslation then turns
 * punctuation into spaces, swaps special characters and starts TranslateGetResultsTask, whose
 * callback shows the result on the UI thread. The expand, copy, open-app, close, translate and
 * swap buttons are each registered through ClickTracker under their own event name.
 */
package com.rennetec.launcherapp21.translation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import at.blogc.android.views.ExpandableTextView;

import navigation.AppNavigator;

import com.rennetec.launcherapp21.translation.tasks.TranslateGetResultsTask;
import com.rennetec.launcherapp21.translation.view.TranslateCustomSearchableSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Objects;

import language.LanguageLists;
import language.LanguagePrefs;

import analytics.ClickTracker;

import translator.LayoutRes;
import translator.NavIds;
import translator.SpinnerHelper;

public class TranslateDialogActivity extends Activity {

    private MaterialEditText inputField;
    private ExpandableTextView translatedText;
    private TranslateCustomSearchableSpinner sourceSpinner;
    private TranslateCustomSearchableSpinner targetSpinner;
    /**
     * Both codes are set only by loadLanguageCodes and stay null until the first translation.
     */
    private String sourceLanguage;
    private String targetLanguage;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d("TR_TranslationReceiver", "DialogActivity onCreate");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TR_TranslationReceiver", "DialogActivity onCreate, before content");

        setContentView(LayoutRes.translateDialog);

        // Views must be looked up after setContentView, and before handleIncomingText, because
        // translateText writes to inputField.
        initViews();
        // A tap outside the dialog window does not close it. Only the close button or back does.
        setFinishOnTouchOutside(false);
        Log.d("TR_TranslationReceiver", "DialogActivity onCreate");
        handleIncomingText();
    }


    private void translateText(String content) {
        // A null text ends the call before the field or language codes change.
        if (content == null) {
            return;
        }
        // runTranslation reads the text back from this field, so the field must be set before it
        // runs.
        inputField.setText(content);
        // The language codes are loaded first, so both fields are set when the translation runs.
        loadLanguageCodes();
        // The text is read on the UI thread; the translation task runs off it. Its result comes
        // back through onTranslationResult.
        runTranslation();
    }

    private void initViews() {
        inputField = findViewById(NavIds.inputText);
        translatedText = findViewById(NavIds.outputText);
        sourceSpinner = findViewById(NavIds.sourceSpinner);
        targetSpinner = findViewById(NavIds.targetSpinner);

        Button openAppButton = findViewById(NavIds.openAppButton);
        Button closeButton = findViewById(NavIds.closeButton);
        ImageView translateButton = findViewById(NavIds.translateButton);
        ImageView switchButton = findViewById(NavIds.switchLanguageButton);

        translatedText.setTextIsSelectable(false);

        ClickTracker.setClickListener(findViewById(NavIds.expandOutputButton), "translation_expand_output_click", null, view -> {
            toggleExpand(view);
        });
        ClickTracker.setClickListener(findViewById(NavIds.copyTargetButton), "translation_copy_target_click", null, view -> {
            copyTarget(view);
        });
        ClickTracker.setClickListener(openAppButton, "translation_open_app_click", null, view -> {
            openApp(view);
        });
        ClickTracker.setClickListener(closeButton, "translation_close_dialog_click", null, view -> {
            closeDialog(view);
        });
        ClickTracker.setClickListener(translateButton, "translation_translate_click", null, view -> {
            onTranslateClick(view);
        });

        // The spinners are set up here, and the swap button below changes them through the same
        // helper.
        SpinnerHelper.setupSpinners(this, sourceSpinner, targetSpinner);

        ClickTracker.setClickListener(switchButton, "translation_switch_language_click", null, view -> {
            switchLanguage(view);
        });
        
    }

    private void showOutput(String result) {
        translatedText.setText(result);
    }

    /**
     * The error flag is not used; the result string is shown either way, posted to the UI thread
     * because the view must be changed there.
     */
    private void onTranslationResult(String result, boolean error) {
        runOnUiThread(() -> showOutput(result));
    }

    private void runTranslation() {

        // The field's text can be null before any text is set, and then no task is started.
        if (inputField.getText() == null) {
            return;
        }

        // Each replace is a literal match, not a regex, so "." and "$" are taken as plain
        // characters. For example, "Hi, there!" becomes "Hi  there ".
        String rawInput = inputField.getText().toString()
                .replace(".", " ")
                .replace("!", " ")
                .replace("?", " ")
                .replace("-", " ")
                .replace("+", " ")
                .replace("$", " ")
                .replace("=", " ")
                .replace(",", " ")
                .replace("\n", " ")
                .replace(":", " ");

        // Special characters from other languages
        for (int i = 0; i < LanguageLists.specialChars.length; i++) {
            // The two arrays are paired by index, so replacementChars needs at least as many
            // entries as specialChars.
            rawInput = rawInput.replace(LanguageLists.specialChars[i], LanguageLists.replacementChars[i]);
        }

        new TranslateGetResultsTask().execute(
                this,
                sourceLanguage,
                targetLanguage,
                rawInput,
                (result, error) -> onTranslationResult(result, error)
        );
    }

    private void toggleExpand(View v) {
        if (translatedText.isExpanded()) translatedText.collapse();
        else translatedText.expand();
    }

    private void copyTarget(View v) {
        AppNavigator.copyToClipboard(this, translatedText.getText().toString());
    }

    private void openApp(View v) {
        AppNavigator.openApp(this, true);
    }

    private void closeDialog(View v) {
        finish();
    }

    /**
     * requireNonNull throws a NullPointerException when the field has no text, instead of passing
     * null on.
     */
    private void onTranslateClick(View v) {
        Editable text = inputField.getText();
        Objects.requireNonNull(text);
        translateText(text.toString());
    }

    private void switchLanguage(View v) {
        SpinnerHelper.swapLanguages(this, sourceSpinner, targetSpinner);
    }

    private void loadLanguageCodes() {
        // Both codes come from the same array, indexed by the saved positions; an index outside
        // the array throws.
        String[] fromCodes = LanguageLists.languageCodes(1);
        sourceLanguage = fromCodes[LanguagePrefs.getInstance(this).getSourceLanguageIndex()];
        targetLanguage = fromCodes[LanguagePrefs.getInstance(this).getTargetLanguageIndex()];
    }

    private void handleIncomingText() {
        String intentAction = getIntent().getAction();

        if (getIntent() == null) {
            return;
        }

        String incoming;

        // Only on API 23 and above is the selected text read from EXTRA_PROCESS_TEXT; older
        // versions get an empty string, which is never translated.
        if (intentAction != null && intentAction.equals(Intent.ACTION_PROCESS_TEXT)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                incoming = getIntent().getStringExtra(Intent.EXTRA_PROCESS_TEXT);
            } else {
                incoming = "";
            }
        } else {
            incoming = getIntent().getStringExtra("copyText");
        }

        // Empty or whitespace-only text is not translated, and the dialog stays open with an empty
        // field.
        if (incoming != null && !incoming.isEmpty() && !incoming.isBlank()) {
            translateText(incoming);
        }
    }
}
