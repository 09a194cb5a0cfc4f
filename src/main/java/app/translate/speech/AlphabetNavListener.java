/*
 * Click handler that steps through LearnAlphabetActivity's cards: mode 0 moves back one card and
 * any other mode moves forward one. Either way it edits the activity's currentIndex directly and
 * then calls showCurrentCard to redraw.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.LearnAlphabetActivity;

import android.view.View;

public final class AlphabetNavListener implements View.OnClickListener {
    public final LearnAlphabetActivity activity;
    public final int mode;

    public AlphabetNavListener(LearnAlphabetActivity learnAlphabetActivity, int i7) {
        this.mode = i7;
        this.activity = learnAlphabetActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                LearnAlphabetActivity learnAlphabetActivity = this.activity;
                int i7 = learnAlphabetActivity.currentIndex;
                // Stops at the first card: at currentIndex 0 the click does nothing, so the index
                // never goes below zero.
                if (i7 > 0) {
                    learnAlphabetActivity.currentIndex = i7 - 1;
                    learnAlphabetActivity.showCurrentCard();
                    return;
                }
                return;
            default:
                LearnAlphabetActivity learnAlphabetActivity2 = this.activity;
                // Stops at the last card: with 5 cards the index can rise to 4 but no further, so
                // it always stays a valid position in cards.
                if (learnAlphabetActivity2.currentIndex < learnAlphabetActivity2.cards.size() - 1) {
                    learnAlphabetActivity2.currentIndex++;
                    learnAlphabetActivity2.showCurrentCard();
                    return;
                }
                return;
        }
    }
}
