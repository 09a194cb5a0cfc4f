/*
 * Runs a chat-style translation screen. Typed text is added as a row to a RecyclerView list and,
 * when the device is online, its trimmed form goes to a TranslateTask on a new background thread.
 * A swap icon exchanges three pairs held in shared static AppState fields: the source and target
 * language name, language code and locale code. It then refreshes the two labels. onCreate must
 * run first, because it binds every view field and creates the adapter that onClick and the
 * options menu use; the menu can empty the list or start MainActivity.
 */
package all.language.translator.hub.burmesetolaotranslator;

import translation.TranslateTask;

import androidx.appcompat.app.ActionBar;
import app.translate.speech.AppState;
import common.NetworkUtils;

import runtime.RuntimeChecks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.translate.speech.BackPressedCallback;
import app.translate.speech.CategoryAdapter;
import app.translate.speech.MainHandler;
import app.translate.speech.PhraseItem;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import com.google.android.material.snackbar.Snackbar;

/**
 * Serves as the click listener for both the swap icon and the send button, so onClick branches on
 * the clicked view's id.
 */
public final class TextChatTranslateActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int NONE = 0;

    /**
     * Built in the constructor with the looper of the thread that constructs the activity, which
     * checkNotNull requires to be non-null.
     */
    public final MainHandler handler;
    /**
     * Null until onCreate runs; onClick and the delete action pass it to checkNotNull, so both
     * depend on onCreate having run.
     */
    public CategoryAdapter adapter;
    public FloatingActionButton send;
    /**
     * Built with this activity and the value 10; onCreate registers it with the back-press
     * dispatcher.
     */
    public final BackPressedCallback backCallback;
    public RecyclerView recyclerView;
    public TextView sourcelanguage;

    public ImageView swap;
    public TextView targetlanguage;
    public EditText typehere;
    public Toolbar toolbar;

    public TextChatTranslateActivity() {
        Looper myLooper = Looper.myLooper();
        RuntimeChecks.checkNotNull(myLooper);
        this.handler = new MainHandler(this, myLooper, 2);
        this.backCallback = new BackPressedCallback(this, 10);
    }

    @Override
    public void onClick(View v) {
        RuntimeChecks.checkNotNull(v);
        // A click on any view other than the swap icon or the send button falls through both
        // branches and does nothing.
        if (v.getId() == R.id.swap) {
            // The rotate animation only starts here; the values are exchanged at once, without
            // waiting for it to finish.
            Animation loadAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            ImageView imageView = this.swap;
            if (imageView != null) {
                imageView.startAnimation(loadAnimation);
                // Each pair is swapped through the concatenation of both values
                String replace = AppState.sourceLanguageName.concat(AppState.targetLanguageName);

                // String.concat throws NullPointerException when either name is null, so both
                // AppState names must be set before a swap.
                RuntimeChecks.checkNotNullParameter("<set-?>", replace);
                AppState.sourceLanguageName = replace;
                // With source "Burmese" and target "Lao", the joined "BurmeseLao" has length 10,
                // so the new target is its first 10 - 3 = 7 characters, "Burmese". Target must be
                // reassigned before source is cut, because the next line uses the new target
                // length, 7, to drop those characters and leave "Lao".
                AppState.targetLanguageName = AppState.sourceLanguageName.substring(0, AppState.sourceLanguageName.length() - AppState.targetLanguageName.length());

                AppState.sourceLanguageName = AppState.sourceLanguageName.substring(AppState.targetLanguageName.length());
                TextView textView = this.sourcelanguage;
                if (textView != null) {
                    textView.setText(AppState.sourceLanguageName);
                    TextView textView2 = this.targetlanguage;
                    if (textView2 != null) {
                        textView2.setText(AppState.targetLanguageName);
                        // The codes and then the locale codes go through the same join-and-split
                        // exchange after the labels change, so each of the three pairs switches
                        // sides on one click.
                        String replace2 = AppState.sourceLanguageCode.concat(AppState.targetLanguageCode);

                        RuntimeChecks.checkNotNullParameter("<set-?>", replace2);
                        AppState.sourceLanguageCode = replace2;
                        AppState.targetLanguageCode = AppState.sourceLanguageCode.substring(0, AppState.sourceLanguageCode.length() - AppState.targetLanguageCode.length());

                        AppState.sourceLanguageCode = AppState.sourceLanguageCode.substring(AppState.targetLanguageCode.length());
                        String replace3 = AppState.sourceLocaleCode.concat(AppState.targetLocaleCode);

                        RuntimeChecks.checkNotNullParameter("<set-?>", replace3);
                        AppState.sourceLocaleCode = replace3;
                        AppState.targetLocaleCode = AppState.sourceLocaleCode.substring(0, AppState.sourceLocaleCode.length() - AppState.targetLocaleCode.length());

                        AppState.sourceLocaleCode = AppState.sourceLocaleCode.substring(AppState.targetLocaleCode.length());

                        return;
                    }
                    RuntimeChecks.throwUninitializedPropertyAccessException("targetlanguage");
                } else {
                    RuntimeChecks.throwUninitializedPropertyAccessException("sourcelanguage");
                }
                throw null;
            }
            // Reached only when a view field is still null; the helper reports the field by name,
            // and the throw null that follows ends this path in any case.
            RuntimeChecks.throwUninitializedPropertyAccessException("swap");
        } else if (v.getId() == R.id.send) {
            // The field is read twice. obj is the text shown in the list; obj2 only feeds the
            // blank check below.
            EditText editText = this.typehere;
            if (editText != null) {
                String obj = editText.getText().toString();
                EditText editText2 = this.typehere;
                if (editText2 != null) {
                    String obj2 = editText2.getText().toString();
                    // Trims characters at or below the space character from both ends. For "  hi "
                    // the start moves from 0 to 2, then the end moves from 4 to 3, so
                    // subSequence(2, 4) gives "hi". Empty or all-blank input leaves start past
                    // length, and the result is "".
                    int length = obj2.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    // Trim whitespace from both ends
                    while (start <= length) {
                        boolean isBlank = obj2.charAt(!startFound ? start : length) <= ' ';
                        if (!startFound) {
                            if (!isBlank) {
                                startFound = true;
                                continue;
                            }
                            start++;
                            continue;
                        }
                        if (!isBlank) {
                            break;
                        }
                        length--;
                    }
                    String obj3 = obj2.subSequence(start, length + 1).toString();
                    // Blank input gets a Snackbar on the send button and the field keeps its text.
                    // Otherwise the untrimmed text is added to the list as a PhraseItem flagged
                    // true before any network check, so the row appears even when offline.
                    if (obj3.length() > 0) {
                        PhraseItem phraseItem = new PhraseItem(obj, true);
                        CategoryAdapter categoryAdapter = this.adapter;
                        RuntimeChecks.checkNotNull(categoryAdapter);
                        categoryAdapter.addItem(phraseItem);
                        boolean hasText = obj.length() > 0;
                        if (hasText) {
                            // When offline only a Toast is shown and no task starts, but the field
                            // is still cleared below, so the text survives only as the list row.
                            if (!NetworkUtils.isOnline(this)) {
                                Toast.makeText(this, getString(R.string.no_connection), 0).show();
                            } else {
                                // obj holds the same text as obj2, so this trim yields the same
                                // string as obj3.
                                int end = obj.length() - 1;
                                int begin = 0;
                                boolean beginFound = false;
                                // Trim whitespace from both ends
                                while (begin <= end) {
                                    boolean isBlank = obj.charAt(!beginFound ? begin : end) <= ' ';
                                    if (!beginFound) {
                                        if (!isBlank) {
                                            beginFound = true;
                                            continue;
                                        }
                                        begin++;
                                        continue;
                                    }
                                    if (!isBlank) {
                                        break;
                                    }
                                    end--;
                                }
                                String obj4 = obj.substring(begin, end + 1);
                                // A new thread is started for each message, with the trimmed text,
                                // the value 10 and this activity; onClick returns without waiting
                                // for it.
                                new Thread(new TranslateTask(obj4, 10, this)).start();
                            }
                        } else {
                            Toast.makeText(this, getString(R.string.enter_words), 0).show();
                        }
                        EditText editText3 = this.typehere;
                        if (editText3 != null) {
                            // Runs on both the online and offline paths, but only after a
                            // non-blank message.
                            editText3.setText("");
                            return;
                        }
                        RuntimeChecks.throwUninitializedPropertyAccessException("typehere");
                    } else {
                        Snackbar.make(v, getString(R.string.enter_words), Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                }
                RuntimeChecks.throwUninitializedPropertyAccessException("typehere");
            } else {
                RuntimeChecks.throwUninitializedPropertyAccessException("typehere");
            }
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, since those look up views in the inflated
        // translatechat layout.
        setContentView(R.layout.translatechat);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        Toolbar toolbar = this.toolbar;

        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.txt_translate));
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
                // Registered with this activity as lifecycle owner, so the dispatcher drops the
                // callback when the activity is destroyed.
                getOnBackPressedDispatcher().addCallback(this, this.backCallback);
                this.sourcelanguage = (TextView) findViewById(R.id.sourcelanguage);
                this.targetlanguage = (TextView) findViewById(R.id.targetlanguage);
                this.typehere = (EditText) findViewById(R.id.typehere);
                this.send = (FloatingActionButton) findViewById(R.id.send);
                this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
                this.swap = (ImageView) findViewById(R.id.swap);
                TextView textView = this.sourcelanguage;
                if (textView != null) {
                    // The labels are filled from shared AppState, so names set elsewhere, or by an
                    // earlier swap, appear on a new instance.
                    textView.setText(AppState.sourceLanguageName);
                    TextView textView2 = this.targetlanguage;
                    if (textView2 != null) {
                        textView2.setText(AppState.targetLanguageName);
                        ImageView imageView = this.swap;
                        if (imageView != null) {
                            imageView.setOnClickListener(this);
                            FloatingActionButton floatingActionButton = this.send;
                            if (floatingActionButton != null) {
                                floatingActionButton.setOnClickListener(this);
                                RecyclerView recyclerView = this.recyclerView;
                                if (recyclerView != null) {
                                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                    // The adapter starts from an empty list, so rows from an
                                    // earlier instance are not shown. It exists before setAdapter
                                    // and before any click can reach addItem.
                                    this.adapter = new CategoryAdapter(this, new ArrayList());
                                    RecyclerView recyclerView2 = this.recyclerView;
                                    if (recyclerView2 != null) {
                                        recyclerView2.setAdapter(this.adapter);
                                        return;
                                    } else {
                                        RuntimeChecks.throwUninitializedPropertyAccessException("recyclerView");
                                        throw null;
                                    }
                                }
                                RuntimeChecks.throwUninitializedPropertyAccessException("recyclerView");
                                throw null;
                            }
                            RuntimeChecks.throwUninitializedPropertyAccessException("send");
                            throw null;
                        }
                        RuntimeChecks.throwUninitializedPropertyAccessException("swap");
                        throw null;
                    }
                    RuntimeChecks.throwUninitializedPropertyAccessException("targetlanguage");
                    throw null;
                }
                RuntimeChecks.throwUninitializedPropertyAccessException("sourcelanguage");
                throw null;
            }
            RuntimeChecks.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        RuntimeChecks.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show in the toolbar.
        getMenuInflater().inflate(R.menu.multi_select_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        RuntimeChecks.checkNotNullParameter("item", item);
        int itemId = item.getItemId();
        Intent intent;
        if (itemId == R.id.action_delete) {
            CategoryAdapter categoryAdapter = this.adapter;
            RuntimeChecks.checkNotNull(categoryAdapter);
            // The adapter's items list is emptied directly. Its size is read before clear so that
            // notifyItemRangeRemoved reports every removed row; read afterwards, it would be 0.
            ArrayList arrayList = categoryAdapter.items;
            RuntimeChecks.checkNotNull(arrayList);
            int size = arrayList.size();
            arrayList.clear();
            categoryAdapter.notifyItemRangeRemoved(0, size);
        } else if (itemId == 16908332) {
            intent = new Intent(this, (Class<?>) MainActivity.class);
            intent.setFlags(67108864);
            startActivity(intent);
        }
        // Every item, matched or not, is then passed to onContextItemSelected, and that result is
        // returned.
        return onContextItemSelected(item);
    }
}
