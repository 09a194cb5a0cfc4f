/*
 * Reads the distinct subcategories whose cat equals AppState.sourceLanguage from the grammer table
 * and lists them, with that same value as the toolbar title. Taps go to a NavigationCallback of
 * kind 2. Back and the Up arrow both return to LearnSentenceActivity.
 */
package all.language.translator.hub.burmesetolaotranslator;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.translate.speech.AppState;
import app.translate.speech.BackPressedCallback;
import app.translate.speech.CategoryAdapter;
import app.translate.speech.NavigationCallback;
import app.translate.speech.TranslatorDbHelper;

/**
 * Lists the subcategories of the category picked on the learn sentences screen. Tapping one is
 * handled by NavigationCallback.
 */
public final class SubcategoryActivity extends AppCompatActivity {
    /**
     * Kind 9 sends back to LearnSentenceActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this
     * screen.
     */
    public final BackPressedCallback backPressedCallback = new BackPressedCallback(this, 9);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.grammer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppState.sourceLanguage);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        ArrayList subcategories = new ArrayList();
        TranslatorDbHelper databaseHelper = new TranslatorDbHelper(this);
        // DISTINCT keeps one row per subcategory even when many sentences share it. When nothing
        // matches, the list stays empty and the screen shows no rows.
        Cursor cursor = databaseHelper.getReadableDatabase().rawQuery("SELECT DISTINCT subcat FROM grammer WHERE cat=?", new String[]{AppState.sourceLanguage});
        while (cursor.moveToNext()) {
            subcategories.add(cursor.getString(0));
        }
        // The cursor is closed before the helper that owns its database.
        cursor.close();
        databaseHelper.close();
        RecyclerView recyclerView = findViewById(R.id.rv_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CategoryAdapter(subcategories, new NavigationCallback(this, 2), 2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Clear top finishes the activities above LearnSentenceActivity in the task, this one
            // included; unlike the back path, no explicit finish is called here.
            startActivity(new Intent(this, LearnSentenceActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        return super.onOptionsItemSelected(item);
    }
}
