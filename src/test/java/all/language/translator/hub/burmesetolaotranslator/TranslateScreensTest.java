package all.language.translator.hub.burmesetolaotranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.translate.speech.AppState;


@RunWith(RobolectricTestRunner.class)
public class TranslateScreensTest {
    @Before
    public void setUp() throws Exception {
        // This runs before every test, but startTranslationServer creates one server for the whole
        // JVM and after that only sets the endpoint property again.
        TestSupport.startTranslationServer();
    }

    @After
    public void tearDown() {
        // A swap writes the pair into static AppState fields, and setOnline(false) stays in the
        // shadow network state. Without this reset a later test could start from Lao to Burmese or
        // offline.
        TestSupport.restoreLanguagePair();
    }

    @Test
    public void textTranslateShowsTheTranslationAndSavesIt() {
        // Only the Lao locale is registered as available, and the asserts below expect only the
        // target speak card to show.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("lo", "LA"));
        TextTranslateActivity activity = Robolectric.buildActivity(TextTranslateActivity.class).setup().get();
        // Each engine's init listener is fired by hand with SUCCESS, which stands in for the
        // engine finishing its start-up.
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(activity.ttsTarget).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(View.GONE, activity.findViewById(R.id.cardSourceSpeak).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardTargetSpeak).getVisibility());
        ((EditText) activity.findViewById(R.id.sourceText)).setText("good morning");
        TestSupport.click(activity, R.id.translateButton);
        // The translation arrives off the main thread. waitUntil idles the main looper every 20 ms
        // until the target text is filled, and fails after 20 s.
        TestSupport.waitUntil(() -> !TestSupport.text(activity, R.id.targetText).isEmpty());
        assertEquals("[lo] good morning", TestSupport.text(activity, R.id.targetText));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        // The history holds exactly one row, in the form source|target|sourceName|targetName, with
        // the names taken from the Burmese to Lao pair.
        assertEquals(List.of("good morning|[lo] good morning|Burmese|Lao"), TestSupport.historyRows());
        TestSupport.click(activity, R.id.cardTargetSpeak);
        // ttsTarget is read again after the click because speaking builds a new engine, and that
        // engine needs its own init before the spoken text is recorded.
        shadowOf(activity.ttsTarget).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("[lo] good morning", shadowOf(activity.ttsTarget).getLastSpokenText());
    }

    @Test
    public void swapExchangesThePairAndTranslatesAgain() {
        TextTranslateActivity activity = Robolectric.buildActivity(TextTranslateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.sourceText)).setText("water");
        // There is no translate click after the swap, so the swap itself must translate "water"
        // again into the new target, giving "[my] water".
        TestSupport.click(activity, R.id.swapButton);
        assertEquals("Lao", TestSupport.text(activity, R.id.sourceLanguage));
        assertEquals("Burmese", TestSupport.text(activity, R.id.targetLanguage));
        assertEquals("lo", AppState.sourceLanguageCode);
        assertEquals("my", AppState.targetLanguageCode);
        TestSupport.waitUntil(() -> !TestSupport.text(activity, R.id.targetText).isEmpty());
        assertEquals("[my] water", TestSupport.text(activity, R.id.targetText));
    }

    @Test
    public void blankInputAndNoNetworkAreReported() {
        TextTranslateActivity activity = Robolectric.buildActivity(TextTranslateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.sourceText)).setText("   ");
        TestSupport.click(activity, R.id.translateButton);
        assertEquals(activity.getString(R.string.enter_a_word_or_phrase), TestSupport.snackbar(activity));

        // This removes the active network from the shadow ConnectivityManager, and tearDown puts
        // it back.
        TestSupport.setOnline(false);
        ((EditText) activity.findViewById(R.id.sourceText)).setText("hello");
        TestSupport.click(activity, R.id.translateButton);
        assertEquals(activity.getString(R.string.connect_to_internet), TestSupport.snackbar(activity));
        // The offline refusal must not leave the progress bar showing.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void voiceTranslateTranslatesWhatWasSaid() {
        VoiceTranslateActivity activity = Robolectric.buildActivity(VoiceTranslateActivity.class).setup().get();
        TestSupport.click(activity, R.id.card_main_speak);
        // answerSpeech returns the recognizer request the mic click started and delivers "thank
        // you" back to the activity as the result of that request.
        android.content.Intent request = TestSupport.answerSpeech(activity, "thank you");
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        // The recognizer is asked for the source language, Burmese, whose code is my.
        assertEquals("my", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals("thank you", TestSupport.text(activity, R.id.input_text));
        TestSupport.click(activity, R.id.translate_btn);
        TestSupport.waitUntil(() -> !TestSupport.text(activity, R.id.detected_text).isEmpty());
        assertEquals("[lo] thank you", TestSupport.text(activity, R.id.detected_text));
        // contains is used instead of an exact list because only this row's presence is checked.
        assertTrue(TestSupport.historyRows().contains("thank you|[lo] thank you|Burmese|Lao"));

        TestSupport.speakAndSwapReleaseTheOldEngine(activity, activity::getTts, R.id.card_text_speak, R.id.swap_btn);
        // After speaking and swapping, the pair is Lao to Burmese, so the same input comes back
        // translated as "[my] thank you".
        TestSupport.waitUntil(() -> TestSupport.text(activity, R.id.detected_text).equals("[my] thank you"));
    }
}
