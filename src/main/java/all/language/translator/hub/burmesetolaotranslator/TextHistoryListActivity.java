/*
 * Shows saved translations from a local SQLite table as a scrolling list, newest created_at value
 * first, and offers a menu action that opens a confirmation dialog. loadHistory does the work: it
 * opens a fresh helper through the DatabaseAdapter, reads every row of the translator table, trims
 * each text column, builds one HistoryItem per row and attaches the list to the RecyclerView
 * through a MessageAdapter. The same list is published as AppState.history, so other code sees
 * what the screen shows. onCreate sets up the toolbar and the adapter before the first load, and
 * onRestart and onResume reload, each time rebuilding the list from scratch.
 */
package all.language.translator.hub.burmesetolaotranslator;

import androidx.appcompat.app.ActionBar;
import app.translate.speech.AppState;

import androidx.appcompat.app.AlertDialog;

import database.DatabaseAdapter;

import app.translate.speech.DialogClickListener;

import R4.Intrinsics;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import app.translate.speech.BackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.translate.speech.DialogCancelListener;
import app.translate.speech.HistoryItem;
import app.translate.speech.MessageAdapter;
import app.translate.speech.TranslatorDbHelper;

import java.util.ArrayList;

/**
 * Holds the view references and the DatabaseAdapter that loadHistory reuses across reloads; the
 * views are looked up again on every load.
 */
public final class TextHistoryListActivity extends AppCompatActivity {
    /**
     * Serves only as the zero start value for the row loop and for each trim scan.
     */
    public static final int EMPTY_FLAG = 0;
    /**
     * Registered with the back dispatcher in onCreate with this activity as lifecycle owner, so it
     * is active only while the activity is started and is removed when it is destroyed.
     */
    public final BackPressedCallback backCallback = new BackPressedCallback(this, 13);
    /**
     * Must be set before loadHistory runs; each load replaces its helper and database fields.
     */
    public DatabaseAdapter adapter;
    public TextView emptyView;
    public RecyclerView historyList;
    public Toolbar toolbar;

    /**
     * Order matters here: the adapter is created before the first loadHistory call, whose else
     * branches throw when the adapter is null. A failed first load is caught and printed, so the
     * screen still opens.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.history);
        Toolbar toolbarView = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar = toolbarView;
        // A layout without a toolbar view ends in the else branch, which throws, so nothing after
        // this point in onCreate runs.
        if (toolbarView != null) {
            toolbarView.setTitle(getResources().getString(R.string.history));
            Toolbar currentToolbar = this.toolbar;
            if (currentToolbar != null) {
                setSupportActionBar(currentToolbar);
                // Up navigation is enabled only when an action bar exists; its item id is handled
                // in onOptionsItemSelected.
                if (getSupportActionBar() != null) {
                    ActionBar supportActionBar = getSupportActionBar();
                    Intrinsics.checkNotNull(supportActionBar);
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                    ActionBar actionBar = getSupportActionBar();
                    Intrinsics.checkNotNull(actionBar);
                    actionBar.show();
                }
                this.adapter = new DatabaseAdapter(this);
                this.historyList = (RecyclerView) findViewById(R.id.historylist);
                this.emptyView = (TextView) findViewById(R.id.tvHistory);
                getOnBackPressedDispatcher().addCallback(this, this.backCallback);
                try {
                    loadHistory();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                throw null;
            }
        } else {
            // throw null raises a NullPointerException if the call before it returns, so this
            // branch never completes normally.
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_history, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter("item", menuItem);
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu1) {
            // The dialog cannot be dismissed by back presses or outside taps, only by its two
            // buttons; the OK listener is given this activity, and what it does is decided by that
            // listener's own code.
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, 2131886080);
            String title = getResources().getString(R.string.delete_message);
            alertBuilder.setTitle(title);
            alertBuilder.setIcon(R.drawable.info);
            alertBuilder.setCancelable(false);
            String okText = getResources().getString(R.string.ok);
            DialogClickListener okListener = new DialogClickListener(3, this);
            alertBuilder.setPositiveButton(okText, okListener);
            String cancelText = getResources().getString(R.string.cancel);
            DialogCancelListener cancelListener = new DialogCancelListener(1);
            alertBuilder.setNegativeButton(cancelText, cancelListener);
            alertBuilder.create().show();
        } else if (itemId == 16908332) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(67108864);
            startActivity(intent);
        }
        return onContextItemSelected(menuItem);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            loadHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            loadHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list from the table on every call. Rows come back in descending created_at
     * order and keep that order in the adapter. An empty table yields no items, and the two
     * branches below set the empty message and the list to opposite visibilities; the empty list
     * is still handed to a new adapter.
     */
    public final void loadHistory() {
        // Looked up again on each call, overwriting the references onCreate stored.
        this.historyList = (RecyclerView) findViewById(R.id.historylist);
        this.emptyView = (TextView) findViewById(R.id.tvHistory);
        // Cleared first, so if a later step throws, readers of AppState.history see an empty list
        // rather than the previous one until a load completes.
        AppState.history = new ArrayList();
        ArrayList items = new ArrayList();
        DatabaseAdapter databaseAdapter = this.adapter;
        if (databaseAdapter != null) {
            // The adapter's context is cast back to an activity to build the helper; onCreate
            // constructs the adapter with this activity, so the cast holds.
            AppCompatActivity activity = (AppCompatActivity) databaseAdapter.context;
            // A fresh helper and readable database are opened on every load; the helper is closed
            // again once the rows are read. One left open by an earlier load or delete is closed
            // first.
            TranslatorDbHelper translatorDbHelper = new TranslatorDbHelper(activity, "MY_DATABASE", (SQLiteDatabase.CursorFactory) null, 2);
            if (databaseAdapter.dbHelper != null) {
                databaseAdapter.dbHelper.close();
            }
            databaseAdapter.dbHelper = translatorDbHelper;
            databaseAdapter.database = translatorDbHelper.getReadableDatabase();
            DatabaseAdapter queryAdapter = this.adapter;
            if (queryAdapter != null) {
                SQLiteDatabase database = (SQLiteDatabase) queryAdapter.database;
                Intrinsics.checkNotNull(database);
                // Selects every column; the loop fetches values by column name, so the column
                // order in the table does not matter.
                Cursor cursor = database.rawQuery("select * from translator ORDER BY created_at DESC", (String[]) null);
                Intrinsics.checkNotNullExpressionValue("rawQuery(...)", cursor);
                // Positions the cursor on row 0; each loop pass reads one row and then moves on,
                // so count passes visit each row exactly once.
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    TextView textView = this.emptyView;
                    if (textView != null) {
                        textView.setVisibility(8);
                        RecyclerView recyclerView = this.historyList;
                        if (recyclerView != null) {
                            recyclerView.setVisibility(0);
                            int count = cursor.getCount();
                            for (int i = EMPTY_FLAG; i < count; i++) {
                                HistoryItem historyItem = new HistoryItem();
                                // Each column value is trimmed of leading and trailing characters <= ' '
                                String idRaw = cursor.getString(cursor.getColumnIndex("_id"));
                                Intrinsics.checkNotNullExpressionValue("getString(...)", idRaw);
                                int idEnd = idRaw.length() - 1;
                                boolean idFound = false;
                                int idStart = EMPTY_FLAG;
                                // Two-ended scan: for "  ab " (length 5) the start moves from 0 to
                                // 2 while characters are blank; once 'a' is found, the end moves
                                // from 4 to 3, and the result is subSequence(2, 4), giving "ab".
                                // An all-blank value pushes the start past the end, and an empty
                                // value skips the loop; both give an empty string.
                                while (idStart <= idEnd) {
                                    boolean idBlank = Intrinsics.compare((int) idRaw.charAt(!idFound ? idStart : idEnd), 32) <= 0;
                                    if (!idFound) {
                                        if (!idBlank) {
                                            idFound = true;
                                        } else {
                                            idStart++;
                                        }
                                    } else if (!idBlank) {
                                        break;
                                    } else {
                                        idEnd--;
                                    }
                                }
                                // The end index is idEnd + 1 because subSequence excludes its end
                                // index.
                                String id = idRaw.subSequence(idStart, idEnd + 1).toString();
                                // The same scan is repeated for each remaining column, with only
                                // the variable names changed.
                                String lang1Raw = cursor.getString(cursor.getColumnIndex("strlang1"));
                                Intrinsics.checkNotNullExpressionValue("getString(...)", lang1Raw);
                                int lang1End = lang1Raw.length() - 1;
                                int lang1Start = EMPTY_FLAG;
                                boolean lang1Found = false;
                                while (lang1Start <= lang1End) {
                                    boolean lang1Blank = Intrinsics.compare((int) lang1Raw.charAt(!lang1Found ? lang1Start : lang1End), 32) <= 0;
                                    if (!lang1Found) {
                                        if (!lang1Blank) {
                                            lang1Found = true;
                                        } else {
                                            lang1Start++;
                                        }
                                    } else if (!lang1Blank) {
                                        break;
                                    } else {
                                        lang1End--;
                                    }
                                }
                                String lang1 = lang1Raw.subSequence(lang1Start, lang1End + 1).toString();
                                String lang2Raw = cursor.getString(cursor.getColumnIndex("strlang2"));
                                Intrinsics.checkNotNullExpressionValue("getString(...)", lang2Raw);
                                int lang2End = lang2Raw.length() - 1;
                                int lang2Start = EMPTY_FLAG;
                                boolean lang2Found = false;
                                while (lang2Start <= lang2End) {
                                    boolean lang2Blank = Intrinsics.compare((int) lang2Raw.charAt(!lang2Found ? lang2Start : lang2End), 32) <= 0;
                                    if (!lang2Found) {
                                        if (!lang2Blank) {
                                            lang2Found = true;
                                        } else {
                                            lang2Start++;
                                        }
                                    } else if (!lang2Blank) {
                                        break;
                                    } else {
                                        lang2End--;
                                    }
                                }
                                String lang2 = lang2Raw.subSequence(lang2Start, lang2End + 1).toString();
                                String tag1Raw = cursor.getString(cursor.getColumnIndex("taglang1"));
                                Intrinsics.checkNotNullExpressionValue("getString(...)", tag1Raw);
                                int tag1End = tag1Raw.length() - 1;
                                int tag1Start = EMPTY_FLAG;
                                boolean tag1Found = false;
                                while (tag1Start <= tag1End) {
                                    boolean tag1Blank = Intrinsics.compare((int) tag1Raw.charAt(!tag1Found ? tag1Start : tag1End), 32) <= 0;
                                    if (!tag1Found) {
                                        if (!tag1Blank) {
                                            tag1Found = true;
                                        } else {
                                            tag1Start++;
                                        }
                                    } else if (!tag1Blank) {
                                        break;
                                    } else {
                                        tag1End--;
                                    }
                                }
                                String tag1 = tag1Raw.subSequence(tag1Start, tag1End + 1).toString();
                                String tag2Raw = cursor.getString(cursor.getColumnIndex("taglang2"));
                                Intrinsics.checkNotNullExpressionValue("getString(...)", tag2Raw);
                                int tag2End = tag2Raw.length() - 1;
                                int tag2Start = EMPTY_FLAG;
                                boolean tag2Found = false;
                                while (tag2Start <= tag2End) {
                                    boolean tag2Blank = Intrinsics.compare((int) tag2Raw.charAt(!tag2Found ? tag2Start : tag2End), 32) <= 0;
                                    if (!tag2Found) {
                                        if (!tag2Blank) {
                                            tag2Found = true;
                                        } else {
                                            tag2Start++;
                                        }
                                    } else if (!tag2Blank) {
                                        break;
                                    } else {
                                        tag2End--;
                                    }
                                }
                                String tag2 = tag2Raw.subSequence(tag2Start, tag2End + 1).toString();
                                String speak1Raw = cursor.getString(cursor.getColumnIndex("speaklang1"));
                                Intrinsics.checkNotNullExpressionValue("getString(...)", speak1Raw);
                                int speak1End = speak1Raw.length() - 1;
                                int speak1Start = EMPTY_FLAG;
                                boolean speak1Found = false;
                                while (speak1Start <= speak1End) {
                                    boolean speak1Blank = Intrinsics.compare((int) speak1Raw.charAt(!speak1Found ? speak1Start : speak1End), 32) <= 0;
                                    if (!speak1Found) {
                                        if (!speak1Blank) {
                                            speak1Found = true;
                                        } else {
                                            speak1Start++;
                                        }
                                    } else if (!speak1Blank) {
                                        break;
                                    } else {
                                        speak1End--;
                                    }
                                }
                                String speak1 = speak1Raw.subSequence(speak1Start, speak1End + 1).toString();
                                String speak2Raw = cursor.getString(cursor.getColumnIndex("speaklang2"));
                                Intrinsics.checkNotNullExpressionValue("getString(...)", speak2Raw);
                                int speak2End = speak2Raw.length() - 1;
                                int speak2Start = EMPTY_FLAG;
                                boolean speak2Found = false;
                                while (speak2Start <= speak2End) {
                                    boolean speak2Blank = Intrinsics.compare((int) speak2Raw.charAt(!speak2Found ? speak2Start : speak2End), 32) <= 0;
                                    if (!speak2Found) {
                                        if (!speak2Blank) {
                                            speak2Found = true;
                                        } else {
                                            speak2Start++;
                                        }
                                    } else if (!speak2Blank) {
                                        break;
                                    } else {
                                        speak2End--;
                                    }
                                }
                                String speak2 = speak2Raw.subSequence(speak2Start, speak2End + 1).toString();
                                String createdAtRaw = cursor.getString(cursor.getColumnIndex("created_at"));
                                Intrinsics.checkNotNullExpressionValue("getString(...)", createdAtRaw);
                                int createdAtEnd = createdAtRaw.length() - 1;
                                int createdAtStart = EMPTY_FLAG;
                                boolean createdAtFound = false;
                                while (createdAtStart <= createdAtEnd) {
                                    boolean createdAtBlank = Intrinsics.compare((int) createdAtRaw.charAt(!createdAtFound ? createdAtStart : createdAtEnd), 32) <= 0;
                                    if (!createdAtFound) {
                                        if (!createdAtBlank) {
                                            createdAtFound = true;
                                        } else {
                                            createdAtStart++;
                                        }
                                    } else if (!createdAtBlank) {
                                        break;
                                    } else {
                                        createdAtEnd--;
                                    }
                                }
                                String createdAt = createdAtRaw.subSequence(createdAtStart, createdAtEnd + 1).toString();
                                String favRaw = cursor.getString(cursor.getColumnIndex("fav"));
                                Intrinsics.checkNotNullExpressionValue("getString(...)", favRaw);
                                int favEnd = favRaw.length() - 1;
                                int favStart = EMPTY_FLAG;
                                boolean favFound = false;
                                while (favStart <= favEnd) {
                                    boolean favBlank = Intrinsics.compare((int) favRaw.charAt(!favFound ? favStart : favEnd), 32) <= 0;
                                    if (!favFound) {
                                        if (!favBlank) {
                                            favFound = true;
                                        } else {
                                            favStart++;
                                        }
                                    } else if (!favBlank) {
                                        break;
                                    } else {
                                        favEnd--;
                                    }
                                }
                                favRaw.subSequence(favStart, favEnd + 1).toString();
                                // Only these eight trimmed values are stored on the item: strlang1
                                // and strlang2 become the source and target text, and taglang1 and
                                // taglang2 become the source and target languages.
                                historyItem.createdAt = createdAt;
                                historyItem.id = id;
                                historyItem.sourceText = lang1;
                                historyItem.targetText = lang2;
                                historyItem.sourceLanguage = tag1;
                                historyItem.targetLanguage = tag2;
                                historyItem.speak1 = speak1;
                                historyItem.speak2 = speak2;
                                items.add(historyItem);
                                // Advancing only after the item is added keeps each item paired
                                // with its own row.
                                cursor.moveToNext();
                            }
                            // The helper is closed here on this non-empty path.
                            DatabaseAdapter closeAdapter = this.adapter;
                            if (closeAdapter != null) {
                                // This dbHelper is the helper assigned at the top of this call, so
                                // it is the same object the empty branch closes.
                                TranslatorDbHelper openHelper = (TranslatorDbHelper) closeAdapter.dbHelper;
                                Intrinsics.checkNotNull(openHelper);
                                openHelper.close();
                            } else {
                                // Each else branch of this kind ends in throw null, so a missing
                                // view or adapter stops the load with an exception.
                                Intrinsics.throwUninitializedPropertyAccessException("adp");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("historylist");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvHistory");
                        throw null;
                    }
                } else {
                    // Empty-table path: no items are built, and only the visibilities change
                    // before the helper is closed.
                    TextView emptyTextView = this.emptyView;
                    if (emptyTextView != null) {
                        emptyTextView.setVisibility(0);
                        RecyclerView hiddenList = this.historyList;
                        if (hiddenList != null) {
                            hiddenList.setVisibility(8);
                            // Closes the helper created at the top of this call; the cursor is
                            // closed after this branch joins the other one.
                            translatorDbHelper.close();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("historylist");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvHistory");
                        throw null;
                    }
                }
                // Reached on both the filled and the empty path.
                cursor.close();
                // The shared list is replaced with the newly built items, which may be empty, and
                // is then handed to the adapter. Other code reading AppState.history sees the
                // same list the screen shows.
                AppState.history = items;
                // A vertical list, the layout manager's default.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                RecyclerView listView = this.historyList;
                if (listView != null) {
                    // A new layout manager and a new MessageAdapter are attached on every load, so
                    // each reload starts from a fresh adapter instead of updating the old one.
                    listView.setLayoutManager(linearLayoutManager);
                    ArrayList history = AppState.history;
                    Intrinsics.checkNotNull(history);
                    MessageAdapter messageAdapter = new MessageAdapter();
                    // The adapter holds the same list object as AppState.history rather than a
                    // copy, and this activity is passed as both its activity and its listener.
                    messageAdapter.messages = history;
                    messageAdapter.activity = this;
                    messageAdapter.listener = this;
                    RecyclerView adapterTarget = this.historyList;
                    if (adapterTarget != null) {
                        adapterTarget.setAdapter(messageAdapter);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("historylist");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("historylist");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adp");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adp");
            throw null;
        }
    }
}
