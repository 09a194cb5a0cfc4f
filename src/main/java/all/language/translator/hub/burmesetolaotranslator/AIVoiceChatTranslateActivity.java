/*
 * Runs a voice chat screen: it records speech, shows the messages in a RecyclerView and sends a
 * tapped message to a translation coroutine. The send button starts speech recognition through
 * speechLauncher, whose SpeechResultCallback gets the result. The items list is handed to
 * MessageAdapter, so each change to it is followed by a notify call at the matching index. A
 * SharedPreferences count caps sends per day: onCreate resets it when the stored yyyyMMdd day
 * differs, onClick raises it, and updateCounter shows five minus it. onCreate must run first,
 * because it sets every view, the adapter and prefs that the other methods read.
 */
package all.language.translator.hub.burmesetolaotranslator;

import ui.NotifyItemRunnable;

import app.translate.speech.SpeechResultCallback;

import common.NetworkUtils;
import androidx.appcompat.app.ActionBar;

import R4.h_2;
import kotlin.jvm.internal.Ref;

import com.google.ai.client.generativeai.GenerativeModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.translate.speech.AiChatMessage;
import app.translate.speech.AppState;
import app.translate.speech.BackPressedCallback;
import app.translate.speech.ItemSelectionListener;
import app.translate.speech.LoadingViewHolder;
import app.translate.speech.MessageAdapter;
import app.translate.speech.VoiceChatPhraseTranslateJobKt;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * The activity is set as the send button's click listener and is passed to MessageAdapter, which
 * takes both the list and an ItemSelectionListener.
 */
public final class AIVoiceChatTranslateActivity extends AppCompatActivity implements View.OnClickListener, ItemSelectionListener {
    public Toolbar toolbar;
    public SharedPreferences prefs;
    /**
     * Raw list of AiChatMessage. The same instance is given to MessageAdapter in onCreate, so any
     * add, set or remove here must be paired with a notify call at the same index, or the
     * adapter's rows drift from the data.
     */
    public final ArrayList items = new ArrayList();
    public MessageAdapter adapter;
    public RecyclerView recyclerView;
    public GenerativeModel generativeModel;
    public FloatingActionButton sendButton;
    public TextView tvMax;
    public TextView counterTextView;
    /**
     * Registered in the constructor, because registerForActivityResult must be called before the
     * activity reaches the STARTED state.
     */
    public final ActivityResultLauncher speechLauncher;
    /**
     * Holds the view that started the last speech request; set only in startSpeechRecognition.
     */
    public View pendingView;
    public final BackPressedCallback backPressedCallback;
    public String resultText;
    public static final int defaultValue = 0;

    public AIVoiceChatTranslateActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // SpeechResultCallback receives this activity, so recognised speech is handled outside
        // this file and comes back through the public methods below.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(contract, new SpeechResultCallback(4, this));
        this.speechLauncher = registerForActivityResult;
        this.backPressedCallback = new BackPressedCallback(this, 2);
    }

    /**
     * Finds the first entry with isLoading set by a linear scan, and uses -1 when there is none.
     * For example, with [user, reply, loading] the index is 2 and only that entry is removed; a
     * second loading entry would remain.
     */
    public static final void removePendingItem(AIVoiceChatTranslateActivity activity) {
        Iterator it = activity.items.iterator();
        int index = 0;
        while (true) {
            if (it.hasNext()) {
                if (((AiChatMessage) it.next()).isLoading) {
                    break;
                }
                index++;
            } else {
                index = -1;
                break;
            }
        }
        if (index != -1) {
            RecyclerView recyclerView = activity.recyclerView;
            if (recyclerView == null) {
                h_2.j("recyclerView");
                throw null;
            }
            // This is null when the row is not laid out. In that case the instanceof test fails
            // and only the list entry and the adapter notice are handled.
            RecyclerView.ViewHolder viewHolderH = recyclerView.findViewHolderForAdapterPosition(index);
            if (viewHolderH instanceof LoadingViewHolder) {
                ((LoadingViewHolder) viewHolderH).handler.removeCallbacksAndMessages(null);
            }
            activity.items.remove(index);
            MessageAdapter messageAdapter = activity.adapter;
            if (messageAdapter == null) {
                h_2.j("adapter");
                throw null;
            }
            messageAdapter.notifyItemRangeRemoved(index, 1);
        }
    }

    /**
     * Appends an entry with empty text built with the flags (false, true), where addItem uses
     * (isUser, false). It is the kind of entry removePendingItem searches for by isLoading.
     */
    public static final void addEmptyItem(AIVoiceChatTranslateActivity activity) {
        ArrayList arrayList = activity.items;
        arrayList.add(new AiChatMessage("", false, true));
        MessageAdapter messageAdapter = activity.adapter;
        if (messageAdapter == null) {
            h_2.j("adapter");
            throw null;
        }
        // The notify position is the new entry's index, one less than the size after the add.
        messageAdapter.notifyItemRangeInserted(arrayList.size() - 1, 1);
        // Scrolls to the new last row so the placeholder is visible.
        RecyclerView recyclerView = activity.recyclerView;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(arrayList.size() - 1);
        } else {
            h_2.j("recyclerView");
            throw null;
        }
    }

    /**
     * Shows 5 minus the stored ClickCount. From 5 upward it writes "0" directly, so a count of 6
     * shows "0" instead of "-1"; a count of 3 shows "2".
     */
    public final void updateCounter() {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            h_2.j("sharedPreferences");
            throw null;
        }
        int clickCount = sharedPreferences.getInt("ClickCount", 0);
        int remainingClicks = 5 - clickCount;
        if (clickCount >= 5) {
            TextView textView = this.counterTextView;
            if (textView != null) {
                textView.setText("0");
                return;
            } else {
                h_2.j("counterTextView");
                throw null;
            }
        }
        TextView textView2 = this.counterTextView;
        if (textView2 != null) {
            textView2.setText(String.valueOf(remainingClicks));
        } else {
            h_2.j("counterTextView");
            throw null;
        }
    }

    /**
     * Positions below 0 or at or past the list size are ignored without any notify.
     */
    public final void replaceItem(int position, AiChatMessage message) {
        if (position >= 0) {
            ArrayList arrayList = this.items;
            if (position < arrayList.size()) {
                arrayList.set(position, message);
                // If the stored message has isLoading set, it is replaced again, through a
                // recursive call, by AiChatMessage.withText(message, its text, false).
                if (position >= 0 && position < arrayList.size()) {
                    AiChatMessage aiChatMessage2 = (AiChatMessage) arrayList.get(position);
                    if (aiChatMessage2.isLoading) {
                        replaceItem(position, AiChatMessage.withText(aiChatMessage2, aiChatMessage2.text, false));
                    }
                }
                // The notify is posted with runOnUiThread, so callers such as coroutines may call
                // this from any thread; on the UI thread it runs at once.
                runOnUiThread(new NotifyItemRunnable(position, 2, this));
                return;
            }
        }
    }

    /**
     * Called with a message index. get throws for an index outside the list before the network
     * check; offline, it shows a toast and changes nothing.
     */
    @Override // app.translate.speech.ItemSelectionListener
    public final void setItemSelected(final int position, boolean selected) {
        try {
            ArrayList arrayList = this.items;
            AiChatMessage aiChatMessage = (AiChatMessage) arrayList.get(position);
            String str = "Please wait...";
            if (!NetworkUtils.isOnline(this)) {
                Toast.makeText(this, getString(R.string.networkerror), 0).show();
                return;
            }
            // Both branches do the same step: a message without isLoading set is swapped for a
            // "Please wait..." copy with the flag true.
            if (selected) {
                if (position >= 0 && position < arrayList.size()) {
                    AiChatMessage aiChatMessage2 = (AiChatMessage) arrayList.get(position);
                    if (!aiChatMessage2.isLoading) {
                        replaceItem(position, AiChatMessage.withText(aiChatMessage2, str, true));
                    }
                }
            } else {
                if (position >= 0 && position < arrayList.size()) {
                    AiChatMessage aiChatMessage3 = (AiChatMessage) arrayList.get(position);
                    if (!aiChatMessage3.isLoading) {
                        replaceItem(position, AiChatMessage.withText(aiChatMessage3, str, true));
                    }
                }
            }
            // Taken from the message read before replaceItem, so it is the original text and not
            // "Please wait...".
            final String text = aiChatMessage.text;
            AppState.translatedText = "";
            // A Ref holder lets the lambda below capture a value that is reassigned several times,
            // since Java lambdas need effectively final locals.
            final Ref.ObjectRef textHolder = new Ref.ObjectRef();
            // Lowercases only the first character; an empty text throws
            // StringIndexOutOfBoundsException here, which the catch below rethrows. For example,
            // "Good morning" becomes "good morning" and then "good+morning" after encoding.
            char cLowerCase = Character.toLowerCase(text.charAt(0));
            String strSubstring = text.substring(1);
            h_2.d("substring(...)", strSubstring);
            textHolder.element = cLowerCase + strSubstring;
            // From API 33, URLEncoder takes the charset itself. Older versions use URLEncoder with
            // UTF-8. Both encode spaces as '+'.
            if (Build.VERSION.SDK_INT >= 33) {
                String lowered = (String) textHolder.element;
                Charset charset = StandardCharsets.UTF_8;
                textHolder.element = URLEncoder.encode(lowered, charset);
            } else {
                textHolder.element = URLEncoder.encode((String) textHolder.element, "UTF-8");
            }
            // Runs in the lifecycle scope, so the job is cancelled when the activity is destroyed.
            // It gets the encoded text, the selected flag, this activity, the position and the
            // original text.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> VoiceChatPhraseTranslateJobKt.runVoiceChatPhraseTranslate(textHolder, selected, this, position, text, continuation));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Clicks from a null view or from any view other than send are ignored. Offline, the count is
     * not raised and only a toast shows.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view == null || view.getId() != R.id.send) {
            return;
        }
        if (NetworkUtils.isOnline(this)) {
            SharedPreferences sharedPreferences = this.prefs;
            if (sharedPreferences == null) {
                h_2.j("sharedPreferences");
                throw null;
            }
            // apply writes to disk later, but the preferences object holds the new value at once,
            // so updateCounter below already reads it.
            int clickCount = sharedPreferences.getInt("ClickCount", 0) + 1;
            SharedPreferences sharedPreferences2 = this.prefs;
            if (sharedPreferences2 == null) {
                h_2.j("sharedPreferences");
                throw null;
            }
            SharedPreferences.Editor editorEdit = sharedPreferences2.edit();
            editorEdit.putInt("ClickCount", clickCount);
            editorEdit.apply();
            // A stored 5 becomes 6 here and locks the screen. A stored 4 becomes 5, still starts
            // recognition, and the counter then shows "0".
            if (clickCount >= 6) {
                FloatingActionButton floatingActionButton = this.sendButton;
                if (floatingActionButton == null) {
                    h_2.j("send");
                    throw null;
                }
                floatingActionButton.setEnabled(false);
                RecyclerView recyclerView = this.recyclerView;
                if (recyclerView == null) {
                    h_2.j("recyclerView");
                    throw null;
                }
                recyclerView.setVisibility(View.GONE);
                TextView textView = this.tvMax;
                if (textView == null) {
                    h_2.j("tvMax");
                    throw null;
                }
                textView.setVisibility(View.VISIBLE);
                Toast.makeText(this, getResources().getString(R.string.clickcountmax), 0).show();
            } else {
                RecyclerView recyclerView2 = this.recyclerView;
                if (recyclerView2 == null) {
                    h_2.j("recyclerView");
                    throw null;
                }
                recyclerView2.setVisibility(View.VISIBLE);
                TextView textView2 = this.tvMax;
                if (textView2 == null) {
                    h_2.j("tvMax");
                    throw null;
                }
                textView2.setVisibility(View.GONE);
                // Failures to start recognition, such as no app handling the intent, are printed
                // and swallowed so the click does not crash the screen.
                try {
                    startSpeechRecognition(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updateCounter();
            return;
        }
        Toast.makeText(this, getString(R.string.networkerror), 0).show();
    }

    /**
     * Order matters: views and the adapter are set before the prefs checks, because those checks
     * write to counterTextView, sendButton, recyclerView and tvMax.
     */
    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat_translate);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            h_2.j("toolbar");
            throw null;
        }
        toolbar.setTitle(getResources().getString(R.string.ai_voice_chat_translate));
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
        String sourceText = AppState.sourceText;
        String targetText = AppState.targetText;
        // The model is built from the AppState source and target values as they are at this
        // moment.
        this.generativeModel = new GenerativeModel(sourceText, targetText);
        this.prefs = getSharedPreferences("AI_Voice_Gemini_ClickPrefs", 0);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        this.sendButton = (FloatingActionButton) findViewById(R.id.send);
        this.tvMax = (TextView) findViewById(R.id.tv_max);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.counterTextView = (TextView) findViewById(R.id.tv_counter);
        FloatingActionButton floatingActionButton = this.sendButton;
        if (floatingActionButton == null) {
            h_2.j("send");
            throw null;
        }
        floatingActionButton.setOnClickListener(this);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            h_2.j("recyclerView");
            throw null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MessageAdapter messageAdapter = new MessageAdapter(this, this.items, this);
        this.adapter = messageAdapter;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            h_2.j("recyclerView");
            throw null;
        }
        recyclerView2.setAdapter(messageAdapter);
        // Today as an eight-digit yyyyMMdd integer. If formatting or parsing fails, it stays -1,
        // which equals the getInt default, so with no stored date nothing is reset.
        int date = -1;
        try {
            String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
            h_2.b(today);
            date = Integer.parseInt(today);
        } catch (Exception unused) {
        }
        SharedPreferences sharedPreferences2 = this.prefs;
        if (sharedPreferences2 == null) {
            h_2.j("sharedPreferences");
            throw null;
        }
        // A first run or a new day resets ClickCount to 0 and stores today as LastResetDate.
        if (date != sharedPreferences2.getInt("LastResetDate", -1)) {
            SharedPreferences sharedPreferences3 = this.prefs;
            if (sharedPreferences3 == null) {
                h_2.j("sharedPreferences");
                throw null;
            }
            SharedPreferences.Editor editorEdit = sharedPreferences3.edit();
            editorEdit.putInt("ClickCount", 0);
            editorEdit.putInt("LastResetDate", date);
            editorEdit.apply();
            updateCounter();
        }
        SharedPreferences sharedPreferences4 = this.prefs;
        if (sharedPreferences4 == null) {
            h_2.j("sharedPreferences");
            throw null;
        }
        int clickCount = sharedPreferences4.getInt("ClickCount", 0);
        // A count of 6 gives -1 here, which is briefly shown and then overwritten with "0" by the
        // block below.
        int remainingClicks = 5 - clickCount;
        if (remainingClicks == 0) {
            TextView textView = this.counterTextView;
            if (textView == null) {
                h_2.j("counterTextView");
                throw null;
            }
            textView.setText("0");
        } else {
            TextView textView2 = this.counterTextView;
            if (textView2 == null) {
                h_2.j("counterTextView");
                throw null;
            }
            textView2.setText(String.valueOf(remainingClicks));
        }
        // From 5 uses upward the screen opens locked: send is disabled, the list is hidden and
        // tvMax is shown.
        if (clickCount >= 5) {
            FloatingActionButton floatingActionButton2 = this.sendButton;
            if (floatingActionButton2 == null) {
                h_2.j("send");
                throw null;
            }
            floatingActionButton2.setEnabled(false);
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 == null) {
                h_2.j("recyclerView");
                throw null;
            }
            recyclerView3.setVisibility(View.GONE);
            TextView textView3 = this.tvMax;
            if (textView3 == null) {
                h_2.j("tvMax");
                throw null;
            }
            textView3.setVisibility(View.VISIBLE);
            TextView textView4 = this.counterTextView;
            if (textView4 != null) {
                textView4.setText("0");
            } else {
                h_2.j("counterTextView");
                throw null;
            }
        }
    }

    @Override // android.app.Activity
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return true;
    }

    /**
     * The clear item empties messageAdapter.messages. The size is read before clear(), because
     * afterwards it is 0 and the removal notice would cover no rows. Another item id opens
     * MainActivity with the given flags. Every path returns the result of onContextItemSelected.
     */
    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem item) {
        h_2.e("item", item);
        int itemId = item.getItemId();
        if (itemId != R.id.action_clear) {
            if (itemId == 16908332) {
                Intent intent = new Intent(this, (Class<?>) MainActivity.class);
                intent.setFlags(67108864);
                startActivity(intent);
            }
        } else {
            MessageAdapter messageAdapter = this.adapter;
            if (messageAdapter == null) {
                h_2.j("adapter");
                throw null;
            }
            ArrayList arrayList = messageAdapter.messages;
            int size = arrayList.size();
            arrayList.clear();
            messageAdapter.notifyItemRangeRemoved(0, size);
        }
        return onContextItemSelected(item);
    }

    /**
     * Appends a message with the given text and isUser flag, with its loading flag false. It
     * notifies the insert at the last index and scrolls there.
     */
    public final void addItem(String str, boolean isUser) {
        ArrayList arrayList = this.items;
        arrayList.add(new AiChatMessage(str, isUser, false));
        MessageAdapter messageAdapter = this.adapter;
        if (messageAdapter == null) {
            h_2.j("adapter");
            throw null;
        }
        messageAdapter.notifyItemRangeInserted(arrayList.size() - 1, 1);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(arrayList.size() - 1);
        } else {
            h_2.j("recyclerView");
            throw null;
        }
    }

    /**
     * Launches a free-form recognizer with language "en" and the translating prompt; the result
     * goes to the SpeechResultCallback registered in the constructor.
     */
    public final void startSpeechRecognition(View view) {
        this.pendingView = view;
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        String translation = AppState.translatedText;
        intent.putExtra("android.speech.extra.LANGUAGE", "en");
        intent.putExtra("android.speech.extra.PROMPT", getString(R.string.translating));
        this.speechLauncher.launch(intent);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
