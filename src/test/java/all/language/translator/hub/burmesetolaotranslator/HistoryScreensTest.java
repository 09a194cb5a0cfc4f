/*
 * Tests the saved history of text translations. setUp translates "one" and then "two" on the text
 * translate screen, waiting for each result before typing the next, so every test starts with two
 * entries saved in that order. The first test checks newest-first order, opening an entry, its
 * speech, copy and share actions and the way back. The second checks the confirm dialogs for
 * deleting one entry and for clearing them all.
 */
package all.language.translator.hub.burmesetolaotranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The history list, the detail of one entry, deleting one entry and clearing them all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startTranslationServer();
        TextTranslateActivity translate = Robolectric.buildActivity(TextTranslateActivity.class).setup().get();
        for (String text : new String[]{"one", "two"}) {
            ((EditText) translate.findViewById(R.id.sourceText)).setText(text);
            TestSupport.click(translate, R.id.translateButton);
            // Waiting for the shown result before the next text keeps the two entries saved in a
            // known order, which the newest-first check relies on.
            TestSupport.waitUntil(() -> TestSupport.text(translate, R.id.targetText).equals("[lo] " + text));
        }
    }

    /**
     * Presses the given button on the newest dialog, then runs the main looper so work the click
     * posts has finished before the test goes on.
     */
    private static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listShowsTheNewestFirstAndOpensAnEntry() {
        // Marks Lao for Laos as available in the shadow speech engine before the detail screen
        // creates its engine.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("lo", "LA"));
        TextHistoryListActivity list = Robolectric.buildActivity(TextHistoryListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.historylist);
        assertEquals(List.of("two", "one"), TestSupport.rows(rows, R.id.row_source));
        assertEquals(List.of("[lo] two", "[lo] one"), TestSupport.rows(rows, R.id.row_target));
        assertEquals(List.of("Burmese --> Lao", "Burmese --> Lao"), TestSupport.rows(rows, R.id.row_languages));

        // Row 1 is "one", the older entry, since the newest is shown first.
        rows.getChildAt(1).performClick();
        Intent open = TestSupport.nextStarted(list);
        TextHistoryActivity detail = Robolectric.buildActivity(TextHistoryActivity.class, open).setup().get();
        assertEquals("one", TestSupport.text(detail, R.id.txtSource));
        assertEquals("[lo] one", TestSupport.text(detail, R.id.txtTarget));
        assertEquals("Burmese ---> Lao History", ((Toolbar) detail.findViewById(R.id.toolbarTxtSpeak)).getTitle().toString());
        // The test fires the engine's init listener itself with SUCCESS, after which the target
        // card is visible.
        shadowOf(detail.targetTTS).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cardTarget).getVisibility());
        // The first engine is kept so the test can check it is shut down when the target card is
        // tapped and a new engine takes its place.
        TextToSpeech firstEngine = detail.targetTTS;
        TestSupport.click(detail, R.id.cardTarget);
        assertTrue(shadowOf(firstEngine).isShutdown());
        // The new engine's init must be fired too before it speaks the target text.
        shadowOf(detail.targetTTS).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("[lo] one", shadowOf(detail.targetTTS).getLastSpokenText());
        // Copy puts the target text on the clipboard, and the snackbar expected afterwards is the
        // action_textToSpeech_off string.
        TestSupport.click(detail, R.id.cardTargetCopy);
        assertEquals("[lo] one", detail.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(detail.getString(R.string.action_textToSpeech_off), TestSupport.snackbar(detail));
        TestSupport.click(detail, R.id.cardShare);
        // Share goes through a chooser, so the text is read from the inner intent held in
        // EXTRA_INTENT.
        assertEquals("[lo] one", TestSupport.nextStarted(detail).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // Back from the detail starts the list screen instead of only finishing.
        detail.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(TextHistoryListActivity.class.getName(), TestSupport.nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void deleteOneThenClearAll() {
        TextHistoryListActivity list = Robolectric.buildActivity(TextHistoryListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.historylist);
        TestSupport.rows(rows, R.id.row_source);
        rows.getChildAt(0).findViewById(R.id.row_delete).performClick();
        // The negative button keeps both entries.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("two", "one"), TestSupport.rows(rows, R.id.row_source));
        rows.getChildAt(0).findViewById(R.id.row_delete).performClick();
        // The delete dialog's title must be the delete_entry_title string.
        android.widget.TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(list.getString(R.string.delete_entry_title), title.getText().toString());
        confirm(DialogInterface.BUTTON_POSITIVE);
        // The list view is looked up again after the delete before its rows are read.
        rows = list.findViewById(R.id.historylist);
        assertEquals(List.of("one"), TestSupport.rows(rows, R.id.row_source));

        // menu1 is the clear-all item: once confirmed, the empty-history text shows, the list is
        // hidden, no rows remain in storage and the adapter's database is closed.
        shadowOf(list).clickMenuItem(R.id.menu1);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvHistory).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.historylist).getVisibility());
        assertEquals(List.of(), TestSupport.historyRows());
        assertFalse(list.adapter.database.isOpen());
    }
}
