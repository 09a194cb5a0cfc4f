/*
 * Drives the AI text chat and AI voice chat screens under Robolectric and checks the reply row,
 * the translations added to a row and the limit of five sends a day. Before each test the
 * translation server is started, since every reply and translation here comes from it. The limit
 * lives in shared preferences as ClickCount and LastResetDate. storeCount seeds both before an
 * activity is built so that its setup reads them, and today() gives the date that counts as not
 * yet reset. Each wait for a reply ends through settled, which needs the final row count and no
 * placeholder row.
 */
package all.language.translator.hub.burmesetolaotranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.translate.speech.AiChatMessage;

/** AI text and voice chat: model replies, translated bubbles and the five-a-day limit. */
@RunWith(RobolectricTestRunner.class)
public class AiChatScreensTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startTranslationServer();
    }

    private static void storeCount(String prefs, int count, int date) {
        // commit is used instead of apply so the values are written before the next activity is
        // built and reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences(prefs, Context.MODE_PRIVATE).edit()
                .putInt("ClickCount", count).putInt("LastResetDate", date).commit();
    }

    private static int today() {
        // Gives the date as an eight-digit number, year then month then day, the same form the
        // tests store; a stored date that differs, like the earlier one used below, counts as a
        // new day.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
    }

    /**
     * True only when the list has exactly the expected size and no row is still loading or still
     * shows a text starting with "Please wait"; a list that is too short or too long gives false
     * at once.
     */
    private static boolean settled(List<?> messages, int size) {
        if (messages.size() != size) {
            return false;
        }
        for (Object message : messages) {
            if (((AiChatMessage) message).isLoading || ((AiChatMessage) message).text.startsWith("Please wait")) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void aiTextChatRepliesAndTranslatesAMessage() {
        AITextChatTranslateActivity activity = Robolectric.buildActivity(AITextChatTranslateActivity.class).setup().get();
        // With no stored count the screen starts with five sends left.
        assertEquals("5", TestSupport.text(activity, R.id.counterTextView));
        List<Integer> inserted = new ArrayList<>();
        // The observer records the start position of each insert, so the order in which rows are
        // added can be checked.
        activity.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        ((EditText) activity.findViewById(R.id.inputText)).setText("Hello");
        TestSupport.click(activity, R.id.sendButton);
        // Two rows are expected: the user's message and the model's reply.
        TestSupport.waitUntil(() -> settled(activity.messages, 2));
        // The message, the loading row after it, then the reply in the loading row's place.
        assertEquals(List.of(0, 1, 1), inserted);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Each row's text is read from whichever of the two given view ids that row has.
        assertEquals(List.of("Hello", "You said \"Hello\" (1 words)."), TestSupport.rows(list, R.id.tv_text, R.id.message_tv));
        // One send uses one of the five.
        assertEquals("4", TestSupport.text(activity, R.id.counterTextView));

        // Tapping translate on the user's row adds the Burmese then the Lao translation under the
        // original text, each lowercased in the expected string, without adding a row.
        list.getChildAt(0).findViewById(R.id.iv_translate).performClick();
        TestSupport.waitUntil(() -> settled(activity.messages, 2));
        assertEquals("Hello\n\nTranslated Text Burmese :-\n\n[my] hello\n\nTranslated Text Lao :-\n\n[lo] hello",
                TestSupport.rows(list, R.id.tv_text, R.id.message_tv).get(0));

        // The clear menu item leaves no rows.
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(R.id.action_clear);
        assertEquals(List.of(), TestSupport.rows(list, R.id.tv_text, R.id.message_tv));
    }

    @Test
    public void aiTextChatAllowsFiveSendsADay() {
        // A count of zero dated today starts the full five with no reset.
        storeCount("AI_Text_Gemini_ClickPrefs", 0, today());
        AITextChatTranslateActivity activity = Robolectric.buildActivity(AITextChatTranslateActivity.class).setup().get();
        // The input is never filled, yet each press still lowers the counter, 4, 3, 2, 1, 0 after
        // the fifth.
        for (int press = 1; press <= 5; press++) {
            TestSupport.click(activity, R.id.sendButton);
            assertEquals(String.valueOf(5 - press), TestSupport.text(activity, R.id.counterTextView));
        }
        // After five presses the button is still enabled; the sixth press is the one that disables
        // it, hides the list, shows maxReachedView and raises the monthly limit toast.
        assertTrue(activity.findViewById(R.id.sendButton).isEnabled());
        TestSupport.click(activity, R.id.sendButton);
        assertFalse(activity.findViewById(R.id.sendButton).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.maxReachedView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(activity.getString(R.string.you_have_used_all_text_translations_this_month_message), ShadowToast.getTextOfLatestToast());

        // A new activity reads the stored count and opens already locked.
        AITextChatTranslateActivity reopened = Robolectric.buildActivity(AITextChatTranslateActivity.class).setup().get();
        assertFalse(reopened.findViewById(R.id.sendButton).isEnabled());

        // A count of 6 with an earlier date is reset on opening, so the screen is enabled again
        // with 5 left.
        storeCount("AI_Text_Gemini_ClickPrefs", 6, 20000101);
        AITextChatTranslateActivity nextDay = Robolectric.buildActivity(AITextChatTranslateActivity.class).setup().get();
        assertTrue(nextDay.findViewById(R.id.sendButton).isEnabled());
        assertEquals("5", TestSupport.text(nextDay, R.id.counterTextView));
    }

    @Test
    public void aiVoiceChatRepliesToSpeechAndTranslatesIt() {
        AIVoiceChatTranslateActivity activity = Robolectric.buildActivity(AIVoiceChatTranslateActivity.class).setup().get();
        TestSupport.click(activity, R.id.send);
        // The voice chat asks the speech recognizer for English, and the test answers that request
        // with "Hello".
        android.content.Intent request = TestSupport.answerSpeech(activity, "Hello");
        assertEquals("en", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        TestSupport.waitUntil(() -> settled(activity.items, 2));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(List.of("Hello", "You said \"Hello\" (1 words)."), TestSupport.rows(list, R.id.tv_text, R.id.message_tv));
        assertEquals("4", TestSupport.text(activity, R.id.tv_counter));

        // The speaker icon on the reply row, index 1, translates that reply; only the start of
        // each translated part is checked.
        list.getChildAt(1).findViewById(R.id.speakerIcon).performClick();
        TestSupport.waitUntil(() -> settled(activity.items, 2));
        String reply = TestSupport.rows(list, R.id.tv_text, R.id.message_tv).get(1);
        assertTrue(reply, reply.startsWith("You said \"Hello\" (1 words).\n\nTranslated Text Burmese :-\n\n[my] you said"));
        assertTrue(reply, reply.contains("\n\nTranslated Text Lao :-\n\n[lo] you said"));
    }

    @Test
    public void aiVoiceChatLocksAfterFiveSends() {
        // A count of five dated today locks the screen from the start: button disabled, counter at
        // 0 and tv_max shown.
        storeCount("AI_Voice_Gemini_ClickPrefs", 5, today());
        AIVoiceChatTranslateActivity activity = Robolectric.buildActivity(AIVoiceChatTranslateActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.send).isEnabled());
        assertEquals("0", TestSupport.text(activity, R.id.tv_counter));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_max).getVisibility());

        // The same count with an earlier date resets to 5, and one send takes it to 4.
        storeCount("AI_Voice_Gemini_ClickPrefs", 5, 20000101);
        AIVoiceChatTranslateActivity nextDay = Robolectric.buildActivity(AIVoiceChatTranslateActivity.class).setup().get();
        assertTrue(nextDay.findViewById(R.id.send).isEnabled());
        assertEquals("5", TestSupport.text(nextDay, R.id.tv_counter));
        TestSupport.click(nextDay, R.id.send);
        assertEquals("4", TestSupport.text(nextDay, R.id.tv_counter));
    }
}
