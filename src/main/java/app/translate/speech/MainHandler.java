/*
 * Delivers a finished translation to the screen that asked for it. handleMessage casts the held
 * activity to the class its kind names and reads that screen's views and helpers. Translate
 * screens go through showResult and chat screens through addReply. Both read
 * AppState.translatedText when the message is handled, so the value has to be in place by then.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.CameraTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.ImageTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.TextChatTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.TextTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.VoiceChatTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.VoiceTranslateActivity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import database.DatabaseAdapter;

/**
 * Runs on the main thread once a TranslateTask has left its result in AppState.translatedText. The
 * kind names the screen: 0 camera, 1 image, 2 text chat, 3 text, 4 voice chat, 5 voice. The
 * translate screens show the result and save the pair in the history; the chats add it as the other
 * side's bubble.
 */
public final class MainHandler extends Handler {
    /**
     * Held as Object because six screen classes share this handler. The kind has to match the real
     * class, or the cast in handleMessage throws ClassCastException.
     */
    public final Object activity;
    public final int kind;

    public MainHandler(Object activity, Looper looper, int kind) {
        super(looper);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        switch (kind) {
            case 0: {
                CameraTranslateActivity a = (CameraTranslateActivity) activity;
                showResult(a.progressBar, a.targettext, a.helper, a.sourcetext);
                return;
            }
            case 1: {
                ImageTranslateActivity a = (ImageTranslateActivity) activity;
                showResult(a.progressBar, a.targetText, a.translationHelper, a.sourceText);
                return;
            }
            case 2: {
                TextChatTranslateActivity a = (TextChatTranslateActivity) activity;
                addReply(a.adapter, a.recyclerView);
                return;
            }
            case 3: {
                TextTranslateActivity a = (TextTranslateActivity) activity;
                showResult(a.progressBar, a.targetText, a.databaseAdapter, a.sourceText);
                return;
            }
            case 4: {
                VoiceChatTranslateActivity a = (VoiceChatTranslateActivity) activity;
                addReply(a.adapter, a.recyclerView);
                return;
            }
            // Kind 5 and any number not listed above end here, so they need a
            // VoiceTranslateActivity.
            default: {
                VoiceTranslateActivity a = (VoiceTranslateActivity) activity;
                showResult(a.progressBar, a.targettext, a.history, a.sourcetext);
                return;
            }
        }
    }

    private static void showResult(ProgressBar progressBar, TextView targetView, DatabaseAdapter history, TextView sourceView) {
        String translation = AppState.translatedText;
        progressBar.setVisibility(View.GONE);
        targetView.setText(translation);
        // An empty result is shown but not saved, which keeps blank translations out of the
        // history. The value must not be null, or isEmpty throws.
        if (!translation.isEmpty()) {
            history.open();
            // The source text is saved trimmed, while the field on screen keeps its spaces.
            history.insertTranslation(sourceView.getText().toString().trim(), translation, AppState.sourceLanguageName, AppState.targetLanguageName, AppState.sourceLocaleCode, AppState.targetLocaleCode);
            history.close();
        }
    }

    private static void addReply(CategoryAdapter adapter, RecyclerView recyclerView) {
        // false marks the bubble as the reply side. The user's own speech gets true in
        // SpeechResultCallback.
        adapter.addItem(new PhraseItem(AppState.translatedText, false));
        // The new item is last, so its position is the count minus one: with three rows after the
        // add, the list scrolls to position 2.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }
}
