/*
 * SQLiteOpenHelper whose mode is fixed by the constructor used. The activity constructor opens
 * data.db at version 1 in mode 0, where onCreate and onUpgrade make no schema changes. The general
 * constructor takes a name, factory and version and uses mode 1, which creates the translator
 * table. SQLiteOpenHelper runs these callbacks only when a database is first created or its stored
 * version differs from the requested one.
 */
package app.translate.speech;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.appcompat.app.AppCompatActivity;

public final class TranslatorDbHelper extends SQLiteOpenHelper {
    public final int mode;

    public TranslatorDbHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i7) {
        super(context, str, cursorFactory, i7);
        this.mode = 1;
    }

    private final void createTables(SQLiteDatabase sQLiteDatabase) {
    }

    private final void upgradeTables(SQLiteDatabase sQLiteDatabase, int i7, int i8) {
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        switch (this.mode) {
            case 0:
                break;
            default:
                R4.h_2.e("db", sQLiteDatabase);
                // One row per translation pair: the text, language tag and speak value for each
                // side, a created_at string and a fav flag. UNIQUE(strlang1, strlang2) refuses a
                // second row with the same pair of texts; what happens then depends on the insert
                // call used.
                sQLiteDatabase.execSQL("create table translator (_id integer primary key autoincrement, strlang1 text not null , strlang2 text not null , taglang1 text not null, taglang2 text not null , speaklang1 text not null, speaklang2 text not null, created_at text not null, fav text not null,UNIQUE ( strlang1, strlang2));");
                break;
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i7, int i8) {
        switch (this.mode) {
            case 0:
                break;
            default:
                // Mode 1 makes no schema change on upgrade, so raising the version passed to the
                // constructor leaves the existing table as it is.
                R4.h_2.e("db", sQLiteDatabase);
                break;
        }
    }

    public TranslatorDbHelper(AppCompatActivity activity) {
        super(activity, "data.db", null, 1);
        this.mode = 0;
    }
}
