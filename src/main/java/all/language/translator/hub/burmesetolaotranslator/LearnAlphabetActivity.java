/*
 * Shows one card at a time from the shared AppState.alphabetWords list inside a ViewFlipper and
 * fills the card's texts with a coroutine. showCurrentCard renders the card at currentIndex, so
 * any move to another card must change currentIndex before calling it. Each call inflates a fresh
 * card view, makes it the flipper's only child and, when online, starts LoadCardTask with the card
 * and its text views and progress bar. The previous and next buttons get AlphabetNavListener
 * objects built with this activity and 0 or 1.
 */
package all.language.translator.hub.burmesetolaotranslator;

import common.NetworkUtils;
import androidx.appcompat.app.ActionBar;

import R4.h_2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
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

import app.translate.speech.AlphabetCard;
import app.translate.speech.AlphabetNavListener;
import app.translate.speech.AppState;
import app.translate.speech.BackPressedCallback;
import app.translate.speech.LoadCardTaskKt;

import java.util.ArrayList;

public final class LearnAlphabetActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public ViewFlipper viewFlipper;
    /**
     * Starts at 0, so onCreate shows the first card.
     */
    public int currentIndex;
    public Button prevButton;
    public Button nextButton;
    /**
     * The same list object as AppState.alphabetWords, not a copy, so changes made elsewhere to
     * that list show up here.
     */
    public final ArrayList cards = AppState.alphabetWords;
    public final BackPressedCallback backPressedCallback = new BackPressedCallback(this, 5);

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_learn_alphabet);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            h_2.j("toolbar");
            throw null;
        }
        toolbar.setTitle(getResources().getString(R.string.learnthealphabet));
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
        this.viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        this.prevButton = (Button) findViewById(R.id.prevButton);
        this.nextButton = (Button) findViewById(R.id.nextButton);
        getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        // With no cards, the flipper stays empty and no load is started, but the buttons are still
        // wired.
        if (!this.cards.isEmpty()) {
            showCurrentCard();
        }
        Button button = this.prevButton;
        if (button == null) {
            h_2.j("prevButton");
            throw null;
        }
        button.setOnClickListener(new AlphabetNavListener(this, 0));
        Button button2 = this.nextButton;
        if (button2 != null) {
            button2.setOnClickListener(new AlphabetNavListener(this, 1));
        } else {
            h_2.j("nextButton");
            throw null;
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

    public final void showCurrentCard() {
        ArrayList arrayList = this.cards;
        // An index below 0 or past the end returns before the flipper is touched, so the card on
        // screen stays. With 26 cards, an index of 26 does nothing.
        if (this.currentIndex < 0 || arrayList.size() <= this.currentIndex) {
            return;
        }
        AlphabetCard alphabetCard = (AlphabetCard) arrayList.get(this.currentIndex);
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewFlipper flipper = this.viewFlipper;
        if (flipper == null) {
            h_2.j("viewFlipper");
            throw null;
        }
        // Inflated without attaching, because the flipper is emptied below and the view is then
        // added by hand.
        View viewInflate = inflater.inflate(R.layout.alphabetspchcard, flipper, false);
        View viewFindViewById = viewInflate.findViewById(R.id.tv_transalte_source_hint);
        h_2.d("findViewById(...)", viewFindViewById);
        TextView textView = (TextView) viewFindViewById;
        View viewFindViewById2 = viewInflate.findViewById(R.id.tv_transalte_target_hint);
        h_2.d("findViewById(...)", viewFindViewById2);
        TextView textView2 = (TextView) viewFindViewById2;
        String translation = AppState.translatedText;
        // The two hint labels are fixed English strings and do not depend on AppState.
        textView2.setText("Burmese");
        textView.setText("Lao");
        View viewFindViewById3 = viewInflate.findViewById(R.id.tv_alphabet_letter);
        h_2.d("findViewById(...)", viewFindViewById3);
        TextView textView3 = (TextView) viewFindViewById3;
        View viewFindViewById4 = viewInflate.findViewById(R.id.tv_alphabet_description);
        h_2.d("findViewById(...)", viewFindViewById4);
        TextView textView4 = (TextView) viewFindViewById4;
        View viewFindViewById5 = viewInflate.findViewById(R.id.tv_alphabet_source_pronoun);
        h_2.d("findViewById(...)", viewFindViewById5);
        TextView textView5 = (TextView) viewFindViewById5;
        View viewFindViewById6 = viewInflate.findViewById(R.id.tv_alphabet_source_translate);
        h_2.d("findViewById(...)", viewFindViewById6);
        TextView textView6 = (TextView) viewFindViewById6;
        View viewFindViewById7 = viewInflate.findViewById(R.id.tv_alphabet_target_pronoun);
        h_2.d("findViewById(...)", viewFindViewById7);
        TextView textView7 = (TextView) viewFindViewById7;
        View viewFindViewById8 = viewInflate.findViewById(R.id.tv_alphabet_target_translate);
        h_2.d("findViewById(...)", viewFindViewById8);
        TextView textView8 = (TextView) viewFindViewById8;
        View viewFindViewById9 = viewInflate.findViewById(R.id.progremove);
        h_2.d("findViewById(...)", viewFindViewById9);
        ProgressBar progressBar = (ProgressBar) viewFindViewById9;
        // Gives the four result views their own scrolling, so long texts can be read inside the
        // card.
        textView5.setMovementMethod(new ScrollingMovementMethod());
        textView6.setMovementMethod(new ScrollingMovementMethod());
        textView7.setMovementMethod(new ScrollingMovementMethod());
        textView8.setMovementMethod(new ScrollingMovementMethod());
        // The description joins letter and example, so letter "A" with example "Apple" shows "A
        // for Apple".
        textView3.setText(alphabetCard.letter);
        textView4.setText(alphabetCard.letter + " for " + alphabetCard.example);
        // The result fields start empty with the progress bar shown; LoadCardTask gets these views
        // to fill in.
        textView5.setText("");
        textView6.setText("");
        textView7.setText("");
        textView8.setText("");
        progressBar.setVisibility(0);
        // The job runs in the lifecycle scope and is cancelled with the activity. Offline, only a
        // toast shows and the card keeps its empty fields and visible progress bar.
        if (NetworkUtils.isOnline(this)) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadCardTaskKt.LoadCardTask(alphabetCard, textView5, textView4, textView6, textView7, textView8, progressBar, continuation));
        } else {
            Toast.makeText(this, getString(R.string.networkerror), 0).show();
        }
        ViewFlipper viewFlipper = this.viewFlipper;
        if (viewFlipper == null) {
            h_2.j("viewFlipper");
            throw null;
        }
        // Removing all children before adding keeps exactly one card in the flipper.
        viewFlipper.removeAllViews();
        ViewFlipper viewFlipper2 = this.viewFlipper;
        if (viewFlipper2 != null) {
            viewFlipper2.addView(viewInflate);
        } else {
            h_2.j("viewFlipper");
            throw null;
        }
    }
}
