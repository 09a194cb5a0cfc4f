/*
 * Click handler tied to one adapter position: mode 0 reports that position to the adapter's
 * listener as selected, and any other mode reports it as not selected, both through
 * ItemSelectionListener.setItemSelected.
 */
package app.translate.speech;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final MessageAdapter owner;
    public final int position;

    public ItemClickListener(MessageAdapter messageAdapter, int i7, int i8) {
        this.mode = i8;
        this.owner = messageAdapter;
        this.position = i7;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((ItemSelectionListener) this.owner.listener).setItemSelected(this.position, true);
                return;
            default:
                ((ItemSelectionListener) this.owner.listener).setItemSelected(this.position, false);
                return;
        }
    }
}
