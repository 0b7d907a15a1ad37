/*
 * Translates one string between two languages with the Google Cloud Translation client on a
 * background task and passes the text and an error flag to a callback. execute loads credentials
 * from a raw resource and builds a Translate service for a configured host. It checks that the
 * source language is among those listed for the target, then translates. An unsupported source, an
 * exception or an empty translation sets the error flag; the first two also replace the text with
 * a localized error string.
 */
package com.rennetec.launcherapp21.translation.tasks;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.auth.oauth2.GoogleCredentials;
import com.google.cloud.translate.Language;
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import analytics.Analytics;
import executor.TaskRunner;

import languages.LanguageHelper;

import translator.SpinnerHelper;
import translator.StringResIds;

@Keep
public class TranslateGetResultsTask {
    /**
     * Written by the background task and read by the completion callback, so two overlapping
     * execute calls on one instance would share it.
     */
    private String returnText = "";

    public interface ResultCallback {
        void onResult(String results, boolean error);
    }

    public void execute(final Context context, final String fromLanguage, final String toLanguage, final String toTranslate, final ResultCallback call) {
        // A mutable holder is needed because the lambdas can only capture effectively final
        // locals.
        final AtomicBoolean errorHolder = new AtomicBoolean(false);
        // The second lambda passed to runAsync delivers returnText and the flag to the callback
        // once the work has finished.
        TaskRunner.INSTANCE.runAsync(() -> {
            try (InputStream inputStream = context.getResources().openRawResource(SpinnerHelper.getInstance().credentialsRes)) {
                GoogleCredentials credentials = GoogleCredentials.fromStream(inputStream);
                TranslateOptions options = TranslateOptions.newBuilder().setCredentials(credentials)
                        .setHost(context.getString(StringResIds.translateHost)).build();
                Translate translate = options.getService();
                try {
                    Translate.LanguageListOption targetLanguage = Translate.LanguageListOption.targetLanguage(toLanguage);
                    List<Language> supported = translate.listSupportedLanguages(targetLanguage);
                    if (LanguageHelper.INSTANCE.isLanguageSupported(fromLanguage, supported)) {
                        Translation translation = translate.translate(toTranslate,
                                Translate.TranslateOption.sourceLanguage(fromLanguage),
                                Translate.TranslateOption.targetLanguage(toLanguage));
                        returnText = translation.getTranslatedText();
                        // An empty translation is flagged as an error but returned as the empty
                        // string, not the error text.
                        errorHolder.set(returnText.isEmpty());
                    } else {
                        errorHolder.set(true);
                        returnText = context.getString(StringResIds.translateError);
                    }
                } catch (Exception e) {
                    // This inner catch covers the listing and translation calls; the outer one
                    // covers reading credentials, building the service and closing the stream.
                    Analytics.logEvent(context, "online_translate_error_" + fromLanguage + "/" + toLanguage);
                    errorHolder.set(true);
                    returnText = context.getString(StringResIds.translateError);
                }
            } catch (Exception ex) {
                Analytics.logEvent(context, "online_translate_error_" + fromLanguage + "/" + toLanguage);
                errorHolder.set(true);
                returnText = context.getString(StringResIds.translateError);
            }
        }, () -> call.onResult(returnText, errorHolder.get()));
    }
}
