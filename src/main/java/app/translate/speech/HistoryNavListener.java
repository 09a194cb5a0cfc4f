/*
 * Click handler for the previous and next buttons of the detail screen. direction 0 steps back and
 * any other value steps forward. Each move changes the activity's currentIndex and then calls
 * showCurrentItem.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.TextDetailsActivity;

import android.view.View;

public final class HistoryNavListener implements View.OnClickListener {
    public final TextDetailsActivity activity;
    public final int direction;

    public HistoryNavListener(TextDetailsActivity textDetailsActivity, int i) {
        this.direction = i;
        this.activity = textDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.direction != 0) {
            // Next entry
            TextDetailsActivity activity = this.activity;
            // The upper bound comes from AppState.historyItems. With 3 items, index 1 moves to 2
            // and index 2 stays put. With an empty list the bound is -1, so nothing moves.
            if (activity.currentIndex < AppState.historyItems.size() - 1) {
                activity.currentIndex++;
                activity.showCurrentItem();
            }
        } else {
            // Previous entry
            TextDetailsActivity activity = this.activity;
            int i = activity.currentIndex;
            // Index 0 is the first entry, so "previous" does nothing there and showCurrentItem is
            // not called.
            if (i > 0) {
                i--;
                activity.currentIndex = i;
                activity.showCurrentItem();
            }
        }
    }
}
