package language;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/** Speaks a text with Android's TextToSpeech, then runs onDone. */
public class TextSpeaker {
    private final Context context;
    private final TextToSpeech speech;
    private final Runnable onDone;
    private String pending;
    private boolean ready;

    public TextSpeaker(Context context, Runnable onDone) {
        this.context = context;
        this.onDone = onDone;
        speech = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (pending != null) speak(pending);
        });
    }

    public void speak(String text) {
        speak(text, Locale.getDefault());
    }

    /** Speaks in the second (target) language chosen, or else the first (source) one. */
    public void speak(String text, boolean second) {
        LanguagePrefs prefs = LanguagePrefs.getInstance(context);
        String code = LanguageLists.languageCodes(1)[second ? prefs.getTargetLanguageIndex() : prefs.getSourceLanguageIndex()];
        speak(text, Locale.forLanguageTag(code));
    }

    public void speak(String text, Locale locale) {
        if (!ready) {
            pending = text;
            return;
        }
        pending = null;
        speech.setLanguage(locale);
        speech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                onDone.run();
            }

            @Override
            public void onError(String utteranceId) {
                onDone.run();
            }
        });
        speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speak");
    }
}
