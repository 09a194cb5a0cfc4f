/*
 * Shows grammar entries for the current target language, one page at a time. onCreate reads the
 * text column of every grammer row whose subcat equals AppState.targetLanguage and stores the list
 * in the shared AppState.historyItems. It then shows the entry at currentIndex if the list is not
 * empty. showCurrentItem builds a fresh page for that entry, makes it the only child of the
 * ViewFlipper and, when online, launches TranslateCoroutine with the page's views. The previous
 * and next buttons get HistoryNavListener instances built with this activity and the values 0 and
 * 1.
 */
package all.language.translator.hub.burmesetolaotranslator;

import androidx.appcompat.app.ActionBar;
import common.NetworkUtils;

import runtime.RuntimeChecks;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.translate.speech.AppState;
import app.translate.speech.BackPressedCallback;
import app.translate.speech.HistoryNavListener;
import app.translate.speech.TranslateCoroutineKt;
import app.translate.speech.TranslatorDbHelper;

import java.util.ArrayList;

public final class TextDetailsActivity extends AppCompatActivity {
    public static final int NONE = 0;

    public final BackPressedCallback backCallback = new BackPressedCallback(this, 11);
    /**
     * Starts at 0, so the first fetched entry is shown first.
     */
    public int currentIndex;
    public Button nextButton;
    public Button prevButton;
    public Toolbar toolbar;
    public ViewFlipper viewFlipper;

    /**
     * Does nothing when currentIndex is negative or not below the list size, leaving whatever page
     * the flipper already holds. For a list of 3 entries, only indices 0, 1 and 2 build a page.
     */
    public final void showCurrentItem() {
        if (this.currentIndex >= 0) {
            if (this.currentIndex < AppState.historyItems.size()) {
                LayoutInflater inflater = LayoutInflater.from(this);
                ViewFlipper flipper = this.viewFlipper;
                if (flipper == null) {
                    RuntimeChecks.throwUninitializedPropertyAccessException("viewFlipper");
                    throw null;
                }
                // Inflating with the flipper as parent but attachToRoot false gives the page the
                // flipper's layout parameters without adding it. It is added only after the old
                // pages are removed below.
                View inflate = inflater.inflate(R.layout.page_item, flipper, false);
                View findViewById = inflate.findViewById(R.id.textView);
                RuntimeChecks.checkNotNullExpressionValue("findViewById(...)", findViewById);
                TextView textView = (TextView) findViewById;
                View findViewById2 = inflate.findViewById(R.id.certainButton);
                RuntimeChecks.checkNotNullExpressionValue("findViewById(...)", findViewById2);
                TextView textView2 = (TextView) findViewById2;
                View findViewById3 = inflate.findViewById(R.id.french);
                RuntimeChecks.checkNotNullExpressionValue("findViewById(...)", findViewById3);
                TextView textView3 = (TextView) findViewById3;
                View findViewById5 = inflate.findViewById(R.id.french_word_txt);
                RuntimeChecks.checkNotNullExpressionValue("findViewById(...)", findViewById5);
                TextView textView5 = (TextView) findViewById5;
                View findViewById6 = inflate.findViewById(R.id.english_word_txt);
                RuntimeChecks.checkNotNullExpressionValue("findViewById(...)", findViewById6);
                TextView textView6 = (TextView) findViewById6;
                // The two caption views get fixed language labels, whatever AppState holds.
                textView5.setText("Burmese");
                textView6.setText("Lao");
                textView2.setMovementMethod(new ScrollingMovementMethod());
                textView3.setMovementMethod(new ScrollingMovementMethod());
                View findViewById7 = inflate.findViewById(R.id.speakProgressbar);
                RuntimeChecks.checkNotNullExpressionValue("findViewById(...)", findViewById7);
                ProgressBar progressBar = (ProgressBar) findViewById7;
                // The entry text goes into the first view and the other two are emptied, so the
                // new page starts blank there whatever the layout's defaults, with the progress
                // bar shown.
                textView.setText((CharSequence) AppState.historyItems.get(this.currentIndex));
                textView2.setText("");
                textView3.setText("");
                progressBar.setVisibility(0);
                if (NetworkUtils.isOnline(this)) {
                    // The coroutine is tied to this activity's lifecycle scope, so it is cancelled
                    // when the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TranslateCoroutineKt.TranslateCoroutine(textView, textView2, textView3, progressBar, continuation));
                } else {
                    // Offline, the progress bar set visible above is hidden again here, because
                    // nothing is launched to hide it.
                    progressBar.setVisibility(8);
                    Toast.makeText(this, getString(R.string.no_connection), 0).show();
                }
                ViewFlipper viewFlipper = this.viewFlipper;
                if (viewFlipper != null) {
                    // removeAllViews before addView keeps exactly one page in the flipper, so each
                    // call replaces the shown entry instead of stacking pages.
                    viewFlipper.removeAllViews();
                    ViewFlipper viewFlipper2 = this.viewFlipper;
                    if (viewFlipper2 != null) {
                        viewFlipper2.addView(inflate);
                    } else {
                        RuntimeChecks.throwUninitializedPropertyAccessException("viewFlipper");
                        throw null;
                    }
                } else {
                    RuntimeChecks.throwUninitializedPropertyAccessException("viewFlipper");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById call, which searches the inflated textdetails layout.
        setContentView(R.layout.textdetails);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            // The same AppState.targetLanguage serves as toolbar title and as query key; the
            // parameter check below requires it to be non-null.
            toolbar.setTitle(AppState.targetLanguage);
            Toolbar toolbar2 = this.toolbar;
            if (toolbar2 != null) {
                setSupportActionBar(toolbar2);
                if (getSupportActionBar() != null) {
                    ActionBar supportActionBar = getSupportActionBar();
                    RuntimeChecks.checkNotNull(supportActionBar);
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                    ActionBar supportActionBar2 = getSupportActionBar();
                    RuntimeChecks.checkNotNull(supportActionBar2);
                    supportActionBar2.show();
                }
                String[] strArr = {AppState.targetLanguage};
                RuntimeChecks.checkNotNullParameter("subcategory", strArr[0]);
                TranslatorDbHelper dbHelper = new TranslatorDbHelper(this);
                // The subcategory is bound to the ? placeholder rather than joined into the SQL
                // text.
                Cursor rawQuery = dbHelper.getReadableDatabase().rawQuery("SELECT text FROM grammer WHERE subcat=?", strArr);
                RuntimeChecks.checkNotNullExpressionValue("rawQuery(...)", rawQuery);
                ArrayList arrayList = new ArrayList();
                // moveToFirst returns false for an empty result, so no row is read and
                // historyItems becomes an empty list. getColumnIndexOrThrow throws if the result
                // has no text column.
                if (rawQuery.moveToFirst()) {
                    do {
                        String string = rawQuery.getString(rawQuery.getColumnIndexOrThrow("text"));
                        Log.d("text", string);
                        RuntimeChecks.checkNotNull(string);
                        arrayList.add(string);
                    } while (rawQuery.moveToNext());
                }
                // The cursor is closed before the helper that owns the database.
                rawQuery.close();
                dbHelper.close();
                // The shared list is replaced, not appended to, so entries from an earlier load
                // are dropped.
                AppState.historyItems = arrayList;
                this.viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
                this.prevButton = (Button) findViewById(R.id.prevButton);
                this.nextButton = (Button) findViewById(R.id.nextButton);
                // showCurrentItem needs viewFlipper, so it is called only after the lookups above;
                // with no entries, the flipper keeps its layout content.
                if (!AppState.historyItems.isEmpty()) {
                    showCurrentItem();
                }
                Button button = this.prevButton;
                if (button == null) {
                    RuntimeChecks.throwUninitializedPropertyAccessException("prevButton");
                    throw null;
                }
                // The listeners are attached even when the list is empty.
                button.setOnClickListener(new HistoryNavListener(this, 0));
                Button button2 = this.nextButton;
                if (button2 != null) {
                    button2.setOnClickListener(new HistoryNavListener(this, 1));
                    // Registered with this activity as lifecycle owner, so the dispatcher drops
                    // the callback on destroy.
                    getOnBackPressedDispatcher().addCallback(this, this.backCallback);
                    return;
                } else {
                    RuntimeChecks.throwUninitializedPropertyAccessException("nextButton");
                    throw null;
                }
            }
            RuntimeChecks.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        RuntimeChecks.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        RuntimeChecks.checkNotNullParameter("item", item);
        // For this item id, SubcategoryActivity is started with fixed intent flags. Every item is
        // then passed to onContextItemSelected, and that result is returned.
        if (item.getItemId() == 16908332) {
            Intent intent = new Intent(this, (Class<?>) SubcategoryActivity.class);
            intent.setFlags(67108864);
            startActivity(intent);
        }
        return onContextItemSelected(item);
    }
}
