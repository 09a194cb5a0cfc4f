/*
 * Lists grammar categories from an SQLite file that is copied from the app's assets. onCreate
 * copies assets data.db to the app's database path when it is missing, opens it through
 * TranslatorDbHelper and reads the distinct cat values of the grammer table. It then loads them
 * into CategoryAdapter with a DiffUtil result; taps go to the NavigationCallback built with this
 * activity and 1. The copy has to come before the query, because the query reads that file.
 */
package all.language.translator.hub.burmesetolaotranslator;

import androidx.appcompat.app.ActionBar;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

import R4.h_2;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.translate.speech.BackPressedCallback;
import app.translate.speech.CategoryAdapter;
import app.translate.speech.CategoryLoadTask;
import app.translate.speech.NavigationCallback;
import app.translate.speech.TranslatorDbHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public final class LearnSentenceActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public TranslatorDbHelper databaseHelper;
    public CategoryAdapter categoryAdapter;
    public final BackPressedCallback backPressedCallback = new BackPressedCallback(this, 6);

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(R.layout.grammer);
            this.toolbar = (Toolbar) findViewById(R.id.toolbar);
            Toolbar toolbar = this.toolbar;
            if (toolbar == null) {
                h_2.j("toolbar");
                throw null;
            }
            toolbar.setTitle(getResources().getString(R.string.learnsentences));
            Toolbar toolbar2 = this.toolbar;
            if (toolbar2 == null) {
                h_2.j("toolbar");
                throw null;
            }
            setSupportActionBar(toolbar2);
            if (getSupportActionBar() != null) {
                ActionBar supportActionBar = getSupportActionBar();
                h_2.b(supportActionBar);
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                ActionBar supportActionBar2 = getSupportActionBar();
                h_2.b(supportActionBar2);
                supportActionBar2.show();
            }
            // getDatabasePath gives a path under this app's databases directory.
            String absolutePath = getDatabasePath("data.db").getAbsolutePath();
            File file = new File(absolutePath);
            // Copy the bundled database on first run, closing both streams on failure.
            if (!file.exists()) {
                // The databases directory may not exist yet on a fresh install, so it is created
                // before the copy writes there.
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                InputStream inputStreamOpen = getAssets().open("data.db");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(absolutePath);
                    try {
                        h_2.b(inputStreamOpen);
                        // Copies the stream in 8192-byte chunks.
                        ByteStreamsKt.copyTo(inputStreamOpen, fileOutputStream, 8192);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(fileOutputStream, e);
                        // The partial copy is removed, so the next start copies the file again.
                        file.delete();
                        throw e;
                    }
                    // On success both streams are closed, the output first and then the input.
                    fileOutputStream.close();
                } catch (Throwable e) {
                    CloseableKt.closeFinally(inputStreamOpen, e);
                    throw e;
                }
                inputStreamOpen.close();
            }
            h_2.b(absolutePath);
            // Created only after the copy, so the file exists when the database is first read
            // below.
            this.databaseHelper = new TranslatorDbHelper(this);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_category);
            // The adapter starts with an empty list; the categories are loaded into it further
            // down.
            this.categoryAdapter = new CategoryAdapter(new ArrayList(), new NavigationCallback(this, 1), 0);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            CategoryAdapter categoryAdapter = this.categoryAdapter;
            if (categoryAdapter == null) {
                h_2.j("categoryAdapter");
                throw null;
            }
            recyclerView.setAdapter(categoryAdapter);
            TranslatorDbHelper translatorDbHelper = this.databaseHelper;
            if (translatorDbHelper == null) {
                h_2.j("dbHelper");
                throw null;
            }
            ArrayList arrayList = new ArrayList();
            // DISTINCT returns each category once; with no ORDER BY, the order is whatever SQLite
            // returns.
            Cursor cursorRawQuery = translatorDbHelper.getReadableDatabase().rawQuery("SELECT DISTINCT cat FROM grammer", null);
            h_2.d("rawQuery(...)", cursorRawQuery);
            // An empty table makes moveToFirst return false and leaves the list empty.
            if (cursorRawQuery.moveToFirst()) {
                do {
                    String string = cursorRawQuery.getString(cursorRawQuery.getColumnIndexOrThrow("cat"));
                    h_2.b(string);
                    arrayList.add(string);
                } while (cursorRawQuery.moveToNext());
            }
            cursorRawQuery.close();
            CategoryAdapter categoryAdapter2 = this.categoryAdapter;
            if (categoryAdapter2 == null) {
                h_2.j("categoryAdapter");
                throw null;
            }
            // CategoryLoadTask gets the adapter and the new list, and the diff is computed while
            // the adapter's items still hold the old entries. Only then is that list cleared and
            // refilled, and dispatchUpdatesTo sends the matching row changes.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CategoryLoadTask(categoryAdapter2, arrayList, 0));
            ArrayList categories = categoryAdapter2.items;
            categories.clear();
            categories.addAll(arrayList);
            diffResult.dispatchUpdatesTo(categoryAdapter2);
            getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * One item id opens MainActivity with the given flags; every id then returns the result of
     * onContextItemSelected.
     */
    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem item) {
        h_2.e("item", item);
        if (item.getItemId() == 16908332) {
            Intent intent = new Intent(this, (Class<?>) MainActivity.class);
            intent.setFlags(67108864);
            startActivity(intent);
        }
        return onContextItemSelected(item);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
