package all.language.translator.hub.burmesetolaotranslator;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;

import app.translate.speech.AppState;
import database.DatabaseAdapter;
import standin.TranslationServer;

/**
 * Shared test helpers: the translation stand-in on 127.0.0.1 with the app pointed at it, and waits
 * that let worker threads and coroutines finish while the main looper runs.
 */
final class TestSupport {
    /**
     * One server for the whole JVM, shared by every test class; it is created once and never
     * stopped here.
     */
    private static TranslationServer server;

    private TestSupport() {
    }

    /**
     * Synchronized so two callers cannot both see null and start two servers. The property is set
     * on every call because TranslationFetcherTest clears and overwrites it.
     */
    static synchronized void startTranslationServer() throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port; url() reports the one chosen.
            server = new TranslationServer(0);
        }
        System.setProperty("translator.endpoint", server.url());
    }

    /** The language pair the app starts with, since swaps change shared state; and the network back on. */
    static void restoreLanguagePair() {
        AppState.sourceLanguageName = "Burmese";
        AppState.targetLanguageName = "Lao";
        AppState.sourceLanguageCode = "my";
        AppState.targetLanguageCode = "lo";
        AppState.sourceLocaleCode = "my";
        AppState.targetLocaleCode = "lo";
        setOnline(true);
    }

    static void waitUntil(BooleanSupplier condition) {
        // Polls for up to 20 s. Each round runs the main looper's pending tasks so results posted
        // back from worker threads land, then sleeps 20 ms to give those threads time.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in time");
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The id must be in the activity's layout, or view is null and this throws
        // NullPointerException.
        view.performClick();
        // Runs what the click posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    static Intent nextStarted(Activity activity) {
        // Each call takes an intent off Robolectric's queue; null once none are left.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The texts that a list shows, top to bottom, read from each row's view with the given id. */
    static List<String> rows(RecyclerView list, int... textIds) {
        // A 4000 px tall layout lets RecyclerView bind rows; only rows that fit in it are children
        // and so counted.
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first id that a row has gives its text. A row with none adds nothing, so the
            // result can be shorter than the row count.
            for (int textId : textIds) {
                TextView text = list.getChildAt(i).findViewById(textId);
                if (text != null) {
                    texts.add(text.getText().toString());
                    break;
                }
            }
        }
        return texts;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the Snackbar showing on the screen, or null. */
    static String snackbar(Activity activity) {
        ShadowLooper.idleMainLooper();
        // Searches the whole window from the decor view; with several Snackbars showing, the first
        // in view order wins.
        TextView view = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Offline is modeled as no active network at all, not as a disconnected one.
        Shadows.shadowOf(manager).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    /** Speaking and swapping each build a new speech engine; the one replaced must be shut down. */
    static void speakAndSwapReleaseTheOldEngine(Activity activity, Supplier<TextToSpeech> tts, int speak, int swap) {
        // Each engine is read before its click because the click replaces it; the assertion checks
        // the instance taken beforehand.
        TextToSpeech engine = tts.get();
        click(activity, speak);
        assertTrue(Shadows.shadowOf(engine).isShutdown());
        engine = tts.get();
        click(activity, swap);
        assertTrue(Shadows.shadowOf(engine).isShutdown());
    }

    /** Delivers a speech recognizer's answer to the request the activity started last. */
    static Intent answerSpeech(Activity activity, String spoken) {
        // The answer goes back with the request's own intent so Robolectric can match it to the
        // request code the activity used.
        Intent request = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        // EXTRA_RESULTS holds a list of candidates; here the spoken string is the only one.
        Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of(spoken)));
        Shadows.shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();
        return request;
    }

    /** Rows of the history table, newest first, as "source|target|sourceName|targetName". */
    static List<String> historyRows() {
        List<String> rows = new ArrayList<>();
        DatabaseAdapter adapter = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();
        // Rows with equal created_at come back in no fixed order.
        try (Cursor cursor = adapter.database.rawQuery("SELECT strlang1, strlang2, taglang1, taglang2 FROM translator ORDER BY created_at DESC", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(3));
            }
        }
        adapter.close();
        return rows;
    }
}
