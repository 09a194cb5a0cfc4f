package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.TextHistoryListActivity;

import android.app.Activity;
import android.content.DialogInterface;

import database.DatabaseAdapter;

/**
 * Positive buttons of the confirmation dialogs: kind 3 clears the whole history and reloads the
 * list; any other kind confirms leaving the app.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Activity activity;

    public DialogClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first in both branches.
        dialog.cancel();
        if (kind == 3) {
            // Kind 3 must be used with the history screen, or this cast fails.
            TextHistoryListActivity historyList = (TextHistoryListActivity) activity;
            DatabaseAdapter databaseAdapter = historyList.adapter.open();
            databaseAdapter.deleteAll();
            databaseAdapter.close();
            historyList.loadHistory();
        } else {
            // finishAffinity closes this activity and the ones below it in the task.
            activity.finishAffinity();
        }
    }
}
