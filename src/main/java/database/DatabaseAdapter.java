package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.translate.speech.TranslatorDbHelper;

/**
 * Opens MY_DATABASE (version 2, whose helper creates the translator table) and writes the saved
 * translations.
 */
public final class DatabaseAdapter {
    public final Context context;
    public TranslatorDbHelper dbHelper;
    public SQLiteDatabase database;

    public DatabaseAdapter(Context context) {
        this.context = context;
    }

    public DatabaseAdapter open() {
        // Each open builds a new helper, and close closes only the latest one.
        this.dbHelper = new TranslatorDbHelper(context, "MY_DATABASE", null, 2);
        this.database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // open must come first, because dbHelper is null until then.
        dbHelper.close();
    }

    /**
     * Saves one translation with the current time; the same source and target pair saved again
     * replaces the older row, so it moves to the top of the newest-first list.
     */
    public long insertTranslation(String source, String target, String sourceName, String targetName, String sourceSpeak, String targetSpeak) {
        ContentValues values = new ContentValues();
        values.put("strlang1", source);
        values.put("strlang2", target);
        values.put("taglang1", sourceName);
        values.put("taglang2", targetName);
        values.put("speaklang1", sourceSpeak);
        values.put("speaklang2", targetSpeak);
        // The pattern has fixed width and US digits, so sorting the text also sorts by time.
        values.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()));
        // New rows start as not favourite.
        values.put("fav", "0");
        // CONFLICT_REPLACE deletes any row that clashes on a unique constraint before inserting.
        // The return is the new row id, or -1 on error.
        return database.insertWithOnConflict("translator", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteAll() {
        // A null where clause deletes every row.
        database.delete("translator", null, null);
    }
}
