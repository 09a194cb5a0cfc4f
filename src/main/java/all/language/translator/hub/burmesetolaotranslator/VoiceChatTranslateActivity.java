/*
 * Runs a voice chat screen. The send button starts the system speech recognizer in the current
 * source locale, and the swap button exchanges the source and target language names, codes and
 * locale codes held in AppState. The recognizer's result returns through the launcher registered
 * in the constructor to a SpeechResultCallback given this activity. A CategoryAdapter that starts
 * with an empty list backs the RecyclerView, and the menu's delete action empties it.
 */
package all.language.translator.hub.burmesetolaotranslator;

import app.translate.speech.SpeechResultCallback;

import androidx.appcompat.app.ActionBar;
import app.translate.speech.AppState;

import R4.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import app.translate.speech.BackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.translate.speech.CategoryAdapter;
import app.translate.speech.MainHandler;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * Acts as the click listener for both the swap and the send views; onCreate registers it on each,
 * and onClick tells them apart by view id.
 */
public final class VoiceChatTranslateActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Created in onCreate with an empty list; the delete menu action clears its items.
     */
    public CategoryAdapter adapter;
    public final BackPressedCallback backCallback;
    public final MainHandler handler;
    public RecyclerView recyclerView;
    public String sourceText;
    public FloatingActionButton sendButton;
    public TextView sourceLanguageView;
    /**
     * Registered in the constructor, before the activity starts, as the Activity Result API
     * requires; onClick launches it.
     */
    public final ActivityResultLauncher speechLauncher;
    public Toolbar toolbar;
    public TextView targetLanguageView;
    public ImageView swapButton;

    /**
     * All three final fields are built during construction. Looper.myLooper() is read on the
     * constructing thread, which must have a looper for the null check on it to pass.
     */
    public VoiceChatTranslateActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.speechLauncher = registerForActivityResult(contract, new SpeechResultCallback(12, this));
        Looper looper = Looper.myLooper();
        Intrinsics.checkNotNull(looper);
        this.handler = new MainHandler(this, looper, 4);
        this.backCallback = new BackPressedCallback(this, 15);
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        // Swap branch: it plays the flip animation on the swap view, then swaps three pairs of
        // AppState values in turn.
        if (view.getId() == R.id.swap) {
            Animation loadAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
            ImageView imageView = this.swapButton;
            if (imageView != null) {
                imageView.startAnimation(loadAnimation);
                // Swap source and target values by concatenating and splitting by length
                String combinedNames = AppState.sourceLanguageName.concat(AppState.targetLanguageName);
                Intrinsics.checkNotNullParameter("<set-?>", combinedNames);
                // sourceLanguageName holds the joined string only between these steps, until it is
                // cut down to the new source.
                AppState.sourceLanguageName = combinedNames;
                String newTargetName = combinedNames.substring(0, combinedNames.length() - AppState.targetLanguageName.length());
                Intrinsics.checkNotNullExpressionValue("substring(...)", newTargetName);
                AppState.targetLanguageName = newTargetName;
                String newSourceName = AppState.sourceLanguageName.substring(newTargetName.length());
                Intrinsics.checkNotNullExpressionValue("substring(...)", newSourceName);
                AppState.sourceLanguageName = newSourceName;
                TextView textView = this.sourceLanguageView;
                if (textView != null) {
                    // The labels are updated once the names are swapped, before the codes are
                    // swapped.
                    textView.setText(newSourceName);
                    TextView targetView = this.targetLanguageView;
                    if (targetView != null) {
                        targetView.setText(AppState.targetLanguageName);
                        // The codes go through the same three steps, with sourceLanguageCode
                        // briefly holding the joined string.
                        String combinedCodes = AppState.sourceLanguageCode.concat(AppState.targetLanguageCode);
                        Intrinsics.checkNotNullParameter("<set-?>", combinedCodes);
                        AppState.sourceLanguageCode = combinedCodes;
                        String newTargetCode = combinedCodes.substring(0, combinedCodes.length() - AppState.targetLanguageCode.length());
                        Intrinsics.checkNotNullExpressionValue("substring(...)", newTargetCode);
                        AppState.targetLanguageCode = newTargetCode;
                        String newSourceCode = AppState.sourceLanguageCode.substring(newTargetCode.length());
                        Intrinsics.checkNotNullExpressionValue("substring(...)", newSourceCode);
                        AppState.sourceLanguageCode = newSourceCode;
                        // The speech code swap matters because the recognizer below is started
                        // with sourceLocaleCode, so after a swap listening uses the former target
                        // language.
                        String combinedSpeechCodes = AppState.sourceLocaleCode.concat(AppState.targetLocaleCode);
                        Intrinsics.checkNotNullParameter("<set-?>", combinedSpeechCodes);
                        AppState.sourceLocaleCode = combinedSpeechCodes;
                        String newTargetSpeechCode = combinedSpeechCodes.substring(0, combinedSpeechCodes.length() - AppState.targetLocaleCode.length());
                        Intrinsics.checkNotNullExpressionValue("substring(...)", newTargetSpeechCode);
                        AppState.targetLocaleCode = newTargetSpeechCode;
                        String newSourceSpeechCode = AppState.sourceLocaleCode.substring(newTargetSpeechCode.length());
                        Intrinsics.checkNotNullExpressionValue("substring(...)", newSourceSpeechCode);
                        AppState.sourceLocaleCode = newSourceSpeechCode;
                        return;
                    }
                    // A missing label view ends in this throw, after the names have already been
                    // swapped but before the codes are.
                    Intrinsics.throwUninitializedPropertyAccessException("targetlanguage");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sourcelanguage");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("swap");
            throw null;
        } else if (view.getId() == R.id.send) {
            try {
                // The recognizer is asked for free-form speech in the current sourceLocaleCode,
                // showing the prompt string; its result is delivered to the callback registered in
                // the constructor.
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.LANGUAGE", AppState.sourceLocaleCode);
                intent.putExtra("android.speech.extra.PROMPT", getString(R.string.radio_text2));
                this.speechLauncher.launch(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.onlineconversation);
        Toolbar toolbarView = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar = toolbarView;
        if (toolbarView != null) {
            toolbarView.setTitle(getResources().getString(R.string.voice_chat_trans));
            Toolbar currentToolbar = this.toolbar;
            if (currentToolbar != null) {
                setSupportActionBar(currentToolbar);
                if (getSupportActionBar() != null) {
                    ActionBar supportActionBar = getSupportActionBar();
                    Intrinsics.checkNotNull(supportActionBar);
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                    ActionBar actionBar = getSupportActionBar();
                    Intrinsics.checkNotNull(actionBar);
                    actionBar.show();
                }
                // Registered with this activity as lifecycle owner, so the callback is removed
                // when the activity is destroyed.
                getOnBackPressedDispatcher().addCallback(this, this.backCallback);
                this.sourceLanguageView = (TextView) findViewById(R.id.sourcelanguage);
                this.targetLanguageView = (TextView) findViewById(R.id.targetlanguage);
                this.sendButton = (FloatingActionButton) findViewById(R.id.send);
                this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
                this.swapButton = (ImageView) findViewById(R.id.swap);
                TextView textView = this.sourceLanguageView;
                if (textView != null) {
                    textView.setText(AppState.sourceLanguageName);
                    TextView targetView = this.targetLanguageView;
                    if (targetView != null) {
                        targetView.setText(AppState.targetLanguageName);
                        ImageView imageView = this.swapButton;
                        if (imageView != null) {
                            imageView.setOnClickListener(this);
                            FloatingActionButton floatingActionButton = this.sendButton;
                            if (floatingActionButton != null) {
                                floatingActionButton.setOnClickListener(this);
                                RecyclerView listView = this.recyclerView;
                                if (listView != null) {
                                    listView.setLayoutManager(new LinearLayoutManager(this));
                                    // The adapter starts with a new empty list.
                                    this.adapter = new CategoryAdapter(this, new ArrayList());
                                    RecyclerView adapterTarget = this.recyclerView;
                                    if (adapterTarget != null) {
                                        adapterTarget.setAdapter(this.adapter);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("send");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("swap");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("targetlanguage");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sourcelanguage");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_conversation, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter("item", menuItem);
        int itemId = menuItem.getItemId();
        if (itemId == R.id.delete) {
            CategoryAdapter categoryAdapter = this.adapter;
            Intrinsics.checkNotNull(categoryAdapter);
            ArrayList items = categoryAdapter.items;
            Intrinsics.checkNotNull(items);
            // The size is read before clearing because it is 0 afterwards; with 5 items, positions
            // 0 to 4 are reported as removed.
            int size = items.size();
            items.clear();
            categoryAdapter.notifyItemRangeRemoved(0, size);
        } else if (itemId == 16908332) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(67108864);
            startActivity(intent);
        }
        return onContextItemSelected(menuItem);
    }
}
