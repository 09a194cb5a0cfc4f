/*
 * Runs a chat screen where typed text is shown as a user message and handed to
 * TranslateRequestTask on the lifecycle coroutine scope, while tapping a message routes through
 * setItemSelected to TranslationStepTask with a lowercased, URL-encoded copy of that message's
 * text. Sends are capped per day: ClickCount and LastResetDate in SharedPreferences are reset in
 * onCreate when the yyyyMMdd date changes, raised by each online send tap, and shown as a
 * remaining count by updateCounter. The messages list and the adapter are shared state, and every
 * insert, replace or remove on the list is followed by a matching adapter notification so
 * positions stay aligned. The static addLoadingItem and removeLoadingItem helpers add and drop a
 * placeholder item whose isLoading flag is set. onCreate must run first, since every other method
 * reads the views, adapter and preferences it assigns and fails on a null one.
 */
package all.language.translator.hub.burmesetolaotranslator;

import ui.NotifyItemRunnable;

import common.NetworkUtils;
import androidx.appcompat.app.ActionBar;

import runtime.NullChecks;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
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
import app.translate.speech.TranslateRequestTaskKt;
import app.translate.speech.TranslationStepTaskKt;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import com.google.android.material.snackbar.Snackbar;

/**
 * Acts as the send button's click listener and as the ItemSelectionListener handed to
 * MessageAdapter, so both entry points into a translation land on this activity.
 */
public final class AITextChatTranslateActivity extends AppCompatActivity implements View.OnClickListener, ItemSelectionListener {
    public Toolbar toolbar;
    public EditText inputText;
    public FloatingActionButton sendButton;
    public TextView counterTextView;
    public TextView maxReachedView;
    public RecyclerView recyclerView;
    public MessageAdapter adapter;
    public SharedPreferences sharedPreferences;
    public GenerativeModel generativeModel;
    /**
     * Holds AiChatMessage items in display order; an index here is the adapter position used by
     * notify calls, updateMessage and setItemSelected.
     */
    public final ArrayList messages = new ArrayList(); // List to store messages

    /**
     * Registered with the back-pressed dispatcher in onCreate using this activity as lifecycle
     * owner, so it is active only while the activity is.
     */
    public final BackPressedCallback backCallback = new BackPressedCallback(this, 1);

    /**
     * Both the default read for ClickCount when no value is stored and the value written back on a
     * daily reset.
     */
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_chat_text_translate);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        // When a lookup is null, NullChecks is called and then throw null ends the branch; if the
        // helper returns, the throw raises a NullPointerException, so a null view never gets past
        // this point.
        if (toolbar == null) {
            NullChecks.throwUninitializedProperty("toolbar");
            throw null;
        } else {
            toolbar.setTitle(getResources().getString(R.string.ai_text_gemini));
            Toolbar toolbar1 = this.toolbar;
            if (toolbar1 == null) {
                NullChecks.throwUninitializedProperty("toolbar");
                throw null;
            } else {
                setSupportActionBar(toolbar1);
                if (this.getSupportActionBar() != null) {
                    ActionBar actionBarCompat = this.getSupportActionBar();
                    NullChecks.checkNotNull(actionBarCompat);
                    actionBarCompat.setDisplayHomeAsUpEnabled(true);
                    ActionBar actionBarCompat2 = this.getSupportActionBar();
                    NullChecks.checkNotNull(actionBarCompat2);
                    actionBarCompat2.show();
                }

                this.generativeModel = new GenerativeModel(AppState.sourceText, AppState.targetText);
                // Holds ClickCount and LastResetDate; mode 0 is passed as the file mode for this
                // preferences file.
                this.sharedPreferences = this.getSharedPreferences("AI_Text_Gemini_ClickPrefs", 0);
                this.getOnBackPressedDispatcher().addCallback(this, this.backCallback);

                // Find views
                this.inputText = (EditText) this.findViewById(R.id.inputText);
                this.sendButton = (FloatingActionButton) this.findViewById(R.id.sendButton);
                this.maxReachedView = (TextView) this.findViewById(R.id.maxReachedView);
                this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
                this.counterTextView = (TextView) this.findViewById(R.id.counterTextView);

                // The click listener is attached only to the send button, so onClick filters by
                // view id as well.
                View sendView = this.sendButton;
                if (sendView != null) {
                    sendView.setOnClickListener(this);
                    RecyclerView recyclerView = this.recyclerView;
                    if (recyclerView == null) {
                        NullChecks.throwUninitializedProperty("recyclerView");
                        throw null;
                    } else {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                        recyclerView.setLayoutManager(layoutManager);
                        // The adapter receives this list and this activity as its selection
                        // listener, which is how item taps reach setItemSelected.
                        adapter = new MessageAdapter(this, messages, this);  // Initialize the adapter
                        RecyclerView adapterTarget = this.recyclerView;
                        if (adapterTarget != null) {
                            adapterTarget.setAdapter(this.adapter); // Set adapter on the recyclerView
                            // Stays -1 when formatting or parsing fails; yyyyMMdd gives an
                            // eight-digit number that fits an int and is only ever compared for
                            // equality.
                            int currentDate = -1;
                            try {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                                Date currentDateObj  = new Date();
                                currentDate = Integer.parseInt(dateFormat.format(currentDateObj ));
                            } catch (Exception e) {
                                // keep -1 when the date cannot be read
                            }

                            SharedPreferences preferences = this.sharedPreferences;
                            if (preferences != null) {
                                // Any change of day resets the quota; if the date cannot be read,
                                // -1 never equals a stored real date, so the counter resets and -1
                                // is saved, while on a first run with the default -1 nothing is
                                // reset.
                                if (currentDate != preferences.getInt("LastResetDate", -1)) {
                                    SharedPreferences resetPreferences = this.sharedPreferences;
                                    if (resetPreferences != null) {
                                        android.content.SharedPreferences.Editor editor = resetPreferences.edit();
                                        editor.putInt("ClickCount", DEFAULT_INT);
                                        editor.putInt("LastResetDate", currentDate);
                                        editor.apply();
                                        // Refreshes the counter right after the reset, although
                                        // the block below writes the counter text again.
                                        this.updateCounter();
                                    } else {
                                        NullChecks.throwUninitializedProperty("sharedPreferences");
                                        throw null;
                                    }
                                }

                                SharedPreferences countPreferences = this.sharedPreferences;
                                if (countPreferences != null) {
                                    int clickCount = countPreferences.getInt("ClickCount", DEFAULT_INT);
                                    // Remaining sends; for example 2 stored clicks give 3, and a
                                    // count of 6 gives -1, which the clickCount >= 5 block below
                                    // then overwrites with "0".
                                    int maxClicks = 5 - clickCount;
                                    if (maxClicks == 0) {
                                        TextView counterView = this.counterTextView;
                                        if (counterView != null) {
                                            counterView.setText("0");
                                        } else {
                                            NullChecks.throwUninitializedProperty("counterTextView");
                                            throw null;
                                        }
                                    } else {
                                        TextView counterView = this.counterTextView;
                                        if (counterView != null) {
                                            counterView.setText(String.valueOf(maxClicks));
                                        } else {
                                            NullChecks.throwUninitializedProperty("counterTextView");
                                            throw null;
                                        }
                                    }

                                    // At startup five used sends already block the screen: sending
                                    // is disabled, the list gets visibility 8 and maxReachedView
                                    // 0.
                                    if (clickCount >= 5) {
                                        View view = this.sendButton;
                                        if (view == null) {
                                            NullChecks.throwUninitializedProperty("send");
                                            throw null;
                                        } else {
                                            view.setEnabled(false);
                                            view = this.recyclerView;
                                            if (view == null) {
                                                NullChecks.throwUninitializedProperty("recyclerView");
                                                throw null;
                                            } else {
                                                view.setVisibility(8);
                                                view = this.maxReachedView;
                                                if (view == null) {
                                                    NullChecks.throwUninitializedProperty("tvMax");
                                                    throw null;
                                                } else {
                                                    view.setVisibility(0);
                                                    TextView counterView = this.counterTextView;
                                                    if (counterView != null) {
                                                        counterView.setText("0");
                                                    } else {
                                                        NullChecks.throwUninitializedProperty("counterTextView");
                                                        throw null;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                } else {
                                    NullChecks.throwUninitializedProperty("sharedPreferences");
                                    throw null;
                                }
                            } else {
                                NullChecks.throwUninitializedProperty("sharedPreferences");
                                throw null;
                            }
                        } else {
                            NullChecks.throwUninitializedProperty("recyclerView");
                            throw null;
                        }
                    }
                } else {
                    NullChecks.throwUninitializedProperty("send");
                    throw null;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            if (v.getId() == R.id.sendButton) {
                // Offline taps show a toast and leave ClickCount untouched.
                if (NetworkUtils.isOnline(this)) {
                    SharedPreferences preferences = this.sharedPreferences;
                    if (preferences != null) {
                        // The count is raised and saved before the input is checked, so a tap with
                        // blank text also uses one send; for example a stored 4 becomes 5 here.
                        int clickCount = preferences.getInt("ClickCount", DEFAULT_INT) + 1;
                        preferences = this.sharedPreferences;
                        if (preferences != null) {
                            android.content.SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("ClickCount", clickCount);
                            editor.apply();
                            // The threshold is 6 because the tap has already been counted: with 4
                            // stored, this tap makes 5 and still sends; with 5 stored it makes 6
                            // and is blocked. onCreate blocks at 5 because there no tap has been
                            // counted yet.
                            if (clickCount >= 6) {
                                View view = this.sendButton;
                                if (view == null) {
                                    NullChecks.throwUninitializedProperty("send");
                                    throw null;
                                } else {
                                    view.setEnabled(false);
                                    view = this.recyclerView;
                                    if (view == null) {
                                        NullChecks.throwUninitializedProperty("recyclerView");
                                        throw null;
                                    } else {
                                        view.setVisibility(8);
                                        view = this.maxReachedView;
                                        if (view == null) {
                                            NullChecks.throwUninitializedProperty("tvMax");
                                            throw null;
                                        } else {
                                            view.setVisibility(0);
                                            // The toast text comes from a string resource; the
                                            // limit actually applied resets when the day value
                                            // changes.
                                            String message = this.getResources().getString(R.string.you_have_used_all_text_translations_this_month_message);
                                            Toast.makeText(this, message, 0).show();
                                        }
                                    }
                                }
                            } else {
                                // Undoes the blocked layout, since a day reset can let sending
                                // resume in the same screen.
                                View listView = this.recyclerView;
                                if (listView == null) {
                                    NullChecks.throwUninitializedProperty("recyclerView");
                                    throw null;
                                } else {
                                    listView.setVisibility(0);
                                    TextView maxView = this.maxReachedView;
                                    if (maxView == null) {
                                        NullChecks.throwUninitializedProperty("tvMax");
                                        throw null;
                                    } else {
                                        maxView.setVisibility(8);
                                        EditText inputField = this.inputText;
                                        if (inputField != null) {
                                            String inputTextValue = inputField.getText().toString();
                                            // Only all-whitespace input is rejected; the untrimmed
                                            // text is what gets added and sent.
                                            if (!inputTextValue.trim().isEmpty()) {
                                                // The user's message is appended before the request
                                                // starts, so it appears above whatever the task
                                                // adds.
                                                this.addMessage(inputTextValue, true);
                                                // The task runs on the lifecycle coroutine scope and
                                                // is cancelled when the activity is destroyed; the
                                                // lambda captures the string value, so clearing the
                                                // field afterwards does not change what is sent.
                                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TranslateRequestTaskKt.TranslateRequestTask(this, inputTextValue, continuation));
                                                inputField = this.inputText;
                                                if (inputField != null) {
                                                    inputField.getText().clear();
                                                } else {
                                                    NullChecks.throwUninitializedProperty("typehere");
                                                    throw null;
                                                }
                                            } else {
                                                // Anchored to the tapped view; the send was still
                                                // counted above.
                                                Snackbar snackbar = Snackbar.make(v, this.getString(R.string.please_enter_some_text), Snackbar.LENGTH_SHORT);
                                                snackbar.show();
                                            }
                                        } else {
                                            NullChecks.throwUninitializedProperty("typehere");
                                            throw null;
                                        }
                                    }
                                }
                            }
                            // Runs on both the blocked and the sending path so the remaining count
                            // matches the newly saved ClickCount.
                            this.updateCounter();
                        } else {
                            NullChecks.throwUninitializedProperty("sharedPreferences");
                            throw null;
                        }
                    } else {
                        NullChecks.throwUninitializedProperty("sharedPreferences");
                        throw null;
                    }
                } else {
                    Toast.makeText(this, this.getString(R.string.no_internet), 0).show();
                }

            }
        }
    }

    /**
     * Appends at the end, then notifies and scrolls using the new last index; adapter and
     * recyclerView must already be set by onCreate.
     */
    public final void addMessage(String messageText, boolean isUserMessage) {
        this.messages.add(new AiChatMessage(messageText, isUserMessage, false));
        MessageAdapter adapter = this.adapter;
        if (adapter != null) {
            // Uses size minus one after the add, so for example a list that grows from 3 to 4
            // inserts at position 3.
            adapter.notifyItemRangeInserted(this.messages.size() - 1, 1); // Notify adapter
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(this.messages.size() - 1); // Scroll to last message
            } else {
                NullChecks.throwUninitializedProperty("recyclerView");
                throw null;
            }
        } else {
            NullChecks.throwUninitializedProperty("adapter");
            throw null;
        }
    }

    @Override
    public final void setItemSelected(int position, boolean isOriginalTextSelected) {
        ArrayList messages = this.messages;
        // Read before any check, so a position outside the list throws here; the item is kept so
        // its original text is used even after the waiting text replaces it.
        AiChatMessage item = (AiChatMessage) messages.get(position); // Get the current item

        // Returns before the item is changed, so an offline tap leaves the message as it was.
        if (!NetworkUtils.isOnline(this)) {
            Toast.makeText(this, this.getString(R.string.no_internet), 0).show();
            return;
        }

        // Add a temporary translating message
        if (position >= 0 && position < messages.size()) {
            AiChatMessage currentItem = (AiChatMessage) messages.get(position);
            // A placeholder with isLoading set is never overwritten with the waiting text.
            if (!currentItem.isLoading) {
                String translatingText = "Please wait..."; // Translating message
                // Update the message text to show translating status
                this.updateMessage(position, isOriginalTextSelected ? AiChatMessage.withText(currentItem, translatingText, true) : AiChatMessage.withText(currentItem, translatingText, true));
            }
        }

        // Taken from the item read before the update, so it is the message's own text and not the
        // waiting text.
        String translatedText = item.text;
        // Cleared before the task starts, so that task does not see a result left over from an
        // earlier run.
        AppState.translatedText = "";

        // Lowercase the first character, then URL-encode the text
        Ref.ObjectRef textHolder = new Ref.ObjectRef();
        // An empty message text makes charAt(0) throw, so the method needs at least one character;
        // for example "Hello world" becomes "hello world".
        char firstChar = Character.toLowerCase(translatedText.charAt(0));
        String rest = translatedText.substring(1);
        String lowercasedText = firstChar + rest;
        textHolder.element = lowercasedText;
        String encodedText;
        // From API 33, URLEncoder takes the charset itself. Older versions use URLEncoder with the
        // charset name "UTF-8".
        if (Build.VERSION.SDK_INT >= 33) {
            Charset charset = StandardCharsets.UTF_8;
            encodedText = URLEncoder.encode(lowercasedText, charset);
        } else {
            try {
                encodedText = URLEncoder.encode(lowercasedText, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this catch exists only
                // because the String overload declares the checked exception.
                throw rethrowUnchecked(e);
            }
        }
        // The holder ends up with the encoded text; it is a mutable Ref object passed to the task
        // together with the unencoded original.
        textHolder.element = encodedText;

        // Runs on the lifecycle scope like the send path, with the position and the original-text
        // flag passed through for the task to use.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TranslationStepTaskKt.TranslationStepTask(this, textHolder, position, isOriginalTextSelected, translatedText, continuation));
    }

    /**
     * Out-of-range indexes are ignored silently, unlike setItemSelected, which throws on a bad
     * position.
     */
    public final void updateMessage(int index, AiChatMessage updatedMessage) {
        if (index >= 0 && index < this.messages.size()) {
            this.messages.set(index, updatedMessage);

            // After the replace, a stored item with isLoading set is replaced again by a copy made
            // with false; the recursive call repeats this check on that copy.
            if (index >= 0 && index < this.messages.size()) {
                AiChatMessage currentItem = (AiChatMessage) this.messages.get(index);
                if (currentItem.isLoading) {
                    updateMessage(index, AiChatMessage.withText(currentItem, currentItem.text, false));
                }
            }

            // The notify step is posted to the UI thread, so this method can be called from the
            // translation tasks; when the recursion runs, both calls post one runnable for the
            // same index.
            this.runOnUiThread(new NotifyItemRunnable(index, 1, this));
        }
    }

    /**
     * Finds only the first item with isLoading set, stops its view holder's pending handler work
     * if that holder is on screen, then removes the item and notifies the adapter; with no such
     * item nothing happens.
     */
    public static final void removeLoadingItem(AITextChatTranslateActivity activity) {
        ArrayList messages = activity.messages;
        Iterator iterator = messages.iterator();
        int index = 0;

        int loadingIndex;
        // Walks the list with a manual index so the position of the match is known; loadingIndex
        // stays -1 when the iterator runs out.
        while (true) {
            if (!iterator.hasNext()) {
                loadingIndex = -1;
                break;
            }

            Object item = iterator.next();
            if (((AiChatMessage) item).isLoading) {
                loadingIndex = index;
                break;
            }
            ++index;
        }

        if (loadingIndex != -1) {
            RecyclerView recyclerView = activity.recyclerView;
            if (recyclerView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(loadingIndex);
                // Passing null to removeCallbacksAndMessages clears every pending callback and
                // message on that handler; a holder that is off screen or of another type is
                // skipped.
                if (viewHolder instanceof LoadingViewHolder) {
                    ((LoadingViewHolder) viewHolder).handler.removeCallbacksAndMessages((Object) null);
                }

                // Removes by int index, so the List.remove(int) overload is used, not removal by
                // object.
                messages.remove(loadingIndex);
                MessageAdapter adapter = activity.adapter;
                if (adapter != null) {
                    // Notified after the removal so the adapter sees the list already shortened by
                    // one.
                    adapter.notifyItemRangeRemoved(loadingIndex, 1);
                } else {
                    NullChecks.throwUninitializedProperty("adapter");
                    throw null;
                }
            } else {
                NullChecks.throwUninitializedProperty("recyclerView");
                throw null;
            }
        }
    }

    /**
     * Appends an empty, non-user item with the loading flag set and scrolls to it, using the same
     * insert-and-notify steps as addMessage.
     */
    public static final void addLoadingItem(AITextChatTranslateActivity activity) {
        ArrayList messages = activity.messages;
        messages.add(new AiChatMessage("", false, true));
        MessageAdapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.notifyItemRangeInserted(messages.size() - 1, 1);
            RecyclerView recyclerView = activity.recyclerView;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(messages.size() - 1);
            } else {
                NullChecks.throwUninitializedProperty("recyclerView");
                throw null;
            }
        } else {
            NullChecks.throwUninitializedProperty("adapter");
            throw null;
        }
    }

    /**
     * Never shows a negative number: five or more clicks show "0", otherwise 5 minus the count,
     * for example 3 stored clicks show 2.
     */
    public final void updateCounter() {
        SharedPreferences preferences = this.sharedPreferences;
        if (preferences != null) {
            int clickCount = preferences.getInt("ClickCount", DEFAULT_INT);
            int remaining = 5 - clickCount;
            if (clickCount >= 5) {
                TextView counterView = this.counterTextView;
                if (counterView != null) {
                    counterView.setText("0");
                } else {
                    NullChecks.throwUninitializedProperty("counterTextView");
                    throw null;
                }
            } else {
                TextView counterView = this.counterTextView;
                if (counterView != null) {
                    counterView.setText(String.valueOf(remaining));
                } else {
                    NullChecks.throwUninitializedProperty("counterTextView");
                    throw null;
                }
            }
        } else {
            NullChecks.throwUninitializedProperty("sharedPreferences");
            throw null;
        }
    }

    /**
     * Returns true so the inflated translator menu is shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.menu_translator, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Fails fast if the framework passes a null item.
        NullChecks.checkParameterNotNull("item", item);
        int id = item.getItemId();
        if (id == R.id.action_clear) {
            MessageAdapter adapter = this.adapter;
            if (adapter != null) {
                // Clears the list the adapter exposes; the size is read before clearing so the
                // removal notice covers every row that was shown.
                ArrayList messages = adapter.messages;
                int previousSize = messages.size();
                messages.clear();
                adapter.notifyItemRangeRemoved(0, previousSize);
            } else {
                NullChecks.throwUninitializedProperty("adapter");
                throw null;
            }
        } else if (id == 16908332) {
            // Starts MainActivity with the given intent flags set.
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(67108864);
            this.startActivity(intent);
        }

        // The returned value comes from onContextItemSelected for every id, including the two
        // handled above.
        return this.onContextItemSelected(item);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the throw passes the checked exception
        // through; the RuntimeException return type only lets callers write throw
        // rethrowUnchecked(e).
        throw (T) thrown;
    }
}
