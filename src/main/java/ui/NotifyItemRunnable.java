package ui;

import all.language.translator.hub.burmesetolaotranslator.AITextChatTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.AIVoiceChatTranslateActivity;

import android.app.Activity;

/**
 * Tells a chat screen's adapter, on the main thread, that one row changed: kind 1 the AI text chat,
 * kind 2 the AI voice chat.
 */
public final class NotifyItemRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final Activity activity;

    /**
     * position is fixed when the runnable is made, so if rows move before run, notifyItemChanged
     * refreshes whatever row then sits there.
     */
    public NotifyItemRunnable(int position, int kind, Activity activity) {
        this.position = position;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Every kind other than 1 is cast to the AI voice chat.
        if (kind == 1) {
            ((AITextChatTranslateActivity) activity).adapter.notifyItemChanged(position);
        } else {
            ((AIVoiceChatTranslateActivity) activity).adapter.notifyItemChanged(position);
        }
    }
}
