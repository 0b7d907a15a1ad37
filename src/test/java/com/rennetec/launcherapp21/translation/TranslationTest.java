package com.rennetec.launcherapp21.translation;

import static com.rennetec.launcherapp21.Waits.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennetec.launcherapp21.R;
import com.rennetec.launcherapp21.translation.activities.TranslateActivity;
import com.rennetec.launcherapp21.translation.activities.TranslateDialogActivity;
import com.rennetec.launcherapp21.translation.activities.TranslateLockScreenActivity;
import com.rennetec.launcherapp21.translation.fragments.TranslateFragment;
import com.rennetec.launcherapp21.translation.tasks.TranslateGetResultsTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;


import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private TranslateDialogActivity processText(String text) {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, text)
                .setPackage(app.getPackageName());
        intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        return Robolectric.buildActivity(TranslateDialogActivity.class, intent).setup().get();
    }

    @Test
    public void theDialogTranslatesProcessedTextOrShowsTheError() throws Exception {
        TranslateDialogActivity dialog = processText("good morning");
        waitFor(() -> !text(dialog, R.id.outputText).isEmpty());
        assertEquals("gut Morgen", text(dialog, R.id.outputText));

        StubServer.stop();
        TranslateDialogActivity offline = processText("good morning");
        waitFor(() -> !text(offline, R.id.outputText).isEmpty());
        assertEquals(app.getString(R.string.translate_error), text(offline, R.id.outputText));

        int before = StubServer.requests.get();
        TranslateDialogActivity blank = processText("   ");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(blank, R.id.outputText));
        assertEquals(before, StubServer.requests.get());
    }

    /** Runs the translation task and returns its text and error flag once they come back. */
    private Object[] translate(String from, String text) throws Exception {
        Object[] result = new Object[2];
        new TranslateGetResultsTask().execute(app, from, "de", text, (translation, error) -> {
            result[0] = translation;
            result[1] = error;
        });
        waitFor(() -> result[1] != null);
        return result;
    }

    @Test
    public void theTaskFlagsAnErrorOnlyWhenTheTranslationFails() throws Exception {
        assertArrayEquals(new Object[]{"gut Morgen", false}, translate("en", "good morning"));
        assertArrayEquals(new Object[]{app.getString(R.string.translate_error), true}, translate("xx", "good morning"));
        StubServer.stop();
        assertArrayEquals(new Object[]{app.getString(R.string.translate_error), true}, translate("en", "good morning"));
    }

    @Test
    public void aFailedTranslationIsNotKeptAndAFavoriteIsListedUntilToggledOff() throws Exception {
        StubServer.stop();
        TranslateActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), TranslateFragment.DESTINATION_TRANSLATE, "hello world", false);
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> !text(activity, R.id.translateResult).isEmpty());
        assertEquals(app.getString(R.string.translate_error), text(activity, R.id.translateResult));
        StubServer.start();
        activity.findViewById(R.id.translateButton).performClick();
        waitFor(() -> text(activity, R.id.translateResult).equals("hallo Welt"));

        activity.findViewById(R.id.translateFavorite).performClick();
        activity.findViewById(R.id.openFavorites).performClick();
        waitFor(() -> activity.findViewById(R.id.history_source) != null);
        assertEquals("hello world", text(activity, R.id.history_source));
        assertEquals("hallo Welt", text(activity, R.id.history_target));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.translateFavorite).performClick();
        activity.findViewById(R.id.openFavorites).performClick();
        waitFor(() -> activity.findViewById(R.id.empty_view) != null && activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void theScreenGoingOffOpensTheLockScreenOnceWithAWordItsMeaningAndAFavorite() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TranslateLockScreenActivity.class.getName(), opened.getComponent().getClassName());
        TranslateLockScreenActivity lock = Robolectric.buildActivity(TranslateLockScreenActivity.class, opened).setup().get();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        waitFor(() -> !text(lock, R.id.wordText).isEmpty());
        assertEquals("sun", text(lock, R.id.wordText));
        assertEquals("die Sonne", text(lock, R.id.meaningText));

        lock.findViewById(R.id.favoriteButton).performClick();
        ImageView favorite = lock.findViewById(R.id.favoriteButton);
        waitFor(() -> shadowOf(favorite.getDrawable()).getCreatedFromResId() == R.drawable.tr_favorite_filled);
        TranslateLockScreenActivity again = Robolectric.buildActivity(TranslateLockScreenActivity.class).setup().get();
        ImageView favoriteAgain = again.findViewById(R.id.favoriteButton);
        waitFor(() -> shadowOf(favoriteAgain.getDrawable()).getCreatedFromResId() == R.drawable.tr_favorite_filled);
        assertEquals(R.drawable.tr_favorite_filled, shadowOf(favoriteAgain.getDrawable()).getCreatedFromResId());

        again.findViewById(R.id.listenButton).performClick();
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("sun", shadowOf(speech).getLastSpokenText());
    }
}
