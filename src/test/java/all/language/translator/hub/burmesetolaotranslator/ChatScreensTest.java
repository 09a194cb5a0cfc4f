/*
 * Tests the text chat and voice chat screens, where each sent phrase adds two rows, the phrase and
 * then its translation. Swapping languages switches the language code the translation carries, and
 * the delete menu empties the list. Each test starts the translation server first and puts the
 * language pair back afterwards, so a swap made in one test does not reach the next.
 */
package all.language.translator.hub.burmesetolaotranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.speech.RecognizerIntent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Text chat and voice chat: each phrase and its translation as a pair of bubbles. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startTranslationServer();
    }

    @After
    public void tearDown() {
        TestSupport.restoreLanguagePair();
    }

    /**
     * bubbles is the total row count to wait for, not the rows added; each phrase adds two, so the
     * second send waits for 4.
     */
    private static void send(TextChatTranslateActivity activity, String phrase, int bubbles) {
        ((EditText) activity.findViewById(R.id.typehere)).setText(phrase);
        TestSupport.click(activity, R.id.send);
        TestSupport.waitUntil(() -> activity.adapter.getItemCount() == bubbles);
    }

    @Test
    public void textChatShowsEachPhraseWithItsTranslation() {
        TextChatTranslateActivity activity = Robolectric.buildActivity(TextChatTranslateActivity.class).setup().get();
        send(activity, "hello", 2);
        send(activity, " how are you ", 4);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The phrase row keeps the typed spaces while the translation is trimmed, and the input
        // field is emptied after each send.
        assertEquals(List.of("hello", "[lo] hello", " how are you ", "[lo] how are you"), TestSupport.rows(list, R.id.tv_text));
        assertEquals("", TestSupport.text(activity, R.id.typehere));

        // After the swap the source is Lao, so the third phrase's translation, at index 5, carries
        // the Burmese code.
        TestSupport.click(activity, R.id.swap);
        assertEquals("Lao", TestSupport.text(activity, R.id.sourcelanguage));
        assertEquals("Burmese", TestSupport.text(activity, R.id.targetlanguage));
        send(activity, "hi", 6);
        assertEquals("[my] hi", TestSupport.rows(list, R.id.tv_text).get(5));

        shadowOf(activity).clickMenuItem(R.id.action_delete);
        assertEquals(List.of(), TestSupport.rows(list, R.id.tv_text));
    }

    @Test
    public void textChatRejectsBlankPhrases() {
        TextChatTranslateActivity activity = Robolectric.buildActivity(TextChatTranslateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.typehere)).setText("  ");
        // Input of only spaces is refused with the enter_words snackbar and no rows are added.
        TestSupport.click(activity, R.id.send);
        assertEquals(activity.getString(R.string.enter_words), TestSupport.snackbar(activity));
        assertEquals(0, activity.adapter.getItemCount());
    }

    @Test
    public void voiceChatShowsTheSpokenPhraseWithItsTranslation() {
        VoiceChatTranslateActivity activity = Robolectric.buildActivity(VoiceChatTranslateActivity.class).setup().get();
        TestSupport.click(activity, R.id.send);
        android.content.Intent request = TestSupport.answerSpeech(activity, "good night");
        // The speech request asks for Burmese, the default source language.
        assertEquals("my", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        TestSupport.waitUntil(() -> activity.adapter.getItemCount() == 2);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(List.of("good night", "[lo] good night"), TestSupport.rows(list, R.id.tv_text));

        // Swapping on the voice screen shows Lao as the source; the delete menu item then clears
        // both rows.
        TestSupport.click(activity, R.id.swap);
        assertEquals("Lao", TestSupport.text(activity, R.id.sourcelanguage));
        shadowOf(activity).clickMenuItem(R.id.delete);
        assertEquals(List.of(), TestSupport.rows(list, R.id.tv_text));
    }
}
