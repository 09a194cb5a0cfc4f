/*
 * Deletes one saved translation once the user confirms a dialog. It closes the dialog, opens the
 * activity's DatabaseAdapter and reads the row id of the entry at position in AppState.history. It
 * then deletes the matching row from the translator table and calls loadHistory on the activity.
 * position must still be a valid index into AppState.history when the click arrives. The adapter
 * field must be assigned beforehand, or the lateinit check throws.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.TextHistoryListActivity;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import database.DatabaseAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteHistoryListener implements DialogInterface.OnClickListener {
    public final TextHistoryListActivity activity;
    public final int position;

    public DeleteHistoryListener(TextHistoryListActivity textHistoryListActivity, int i) {
        this.activity = textHistoryListActivity;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int position = this.position;
        int unused = TextHistoryListActivity.EMPTY_FLAG;
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // The dialog is dismissed before the database work, so it closes even when the id turns
        // out to be unusable.
        dialogInterface.cancel();
        TextHistoryListActivity textHistoryListActivity = activity;
        DatabaseAdapter databaseAdapter = textHistoryListActivity.adapter;
        if (databaseAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adp");
            throw null;
        }
        databaseAdapter.open();
        try {
            ArrayList arrayList = AppState.history;
            Intrinsics.checkNotNull(arrayList);
            // The stored id is a string. A non-numeric value throws NumberFormatException, which
            // is caught below, so nothing is deleted and loadHistory is not called.
            String str = ((HistoryItem) arrayList.get(position)).id;
            Intrinsics.checkNotNull(str);
            int parseInt = Integer.parseInt(str);
            DatabaseAdapter databaseAdapter2 = textHistoryListActivity.adapter;
            if (databaseAdapter2 != null) {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) databaseAdapter2.database;
                Intrinsics.checkNotNull(sQLiteDatabase);
                // Only rows whose _id equals the parsed number are removed; for example, id "42"
                // gives the where clause "_id=42". The list is reloaded only after the delete call
                // returns.
                sQLiteDatabase.delete("translator", "_id=" + parseInt, null);
                textHistoryListActivity.loadHistory();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adp");
            throw null;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
