/*
 * Dialog button handler that cancels the dialog it is attached to. The mode given at construction
 * only picks which activity's static field is read first, and every branch ends with the same
 * cancel call. HistoryViewHolder uses mode 2 for the negative button of its delete prompt.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.MainActivity;
import all.language.translator.hub.burmesetolaotranslator.TextHistoryListActivity;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogCancelListener(int i7) {
        this.mode = i7;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i7) {
        switch (this.mode) {
            case 0:
                int i8 = MainActivity.initialValue;
                R4.h_2.e("dialog", dialogInterface);
                // cancel, unlike dismiss, also fires any cancel listener set on the dialog.
                dialogInterface.cancel();
                return;
            case 1:
                int i9 = TextHistoryListActivity.EMPTY_FLAG;
                R4.h_2.e("dialog", dialogInterface);
                dialogInterface.cancel();
                return;
            default:
                int i11 = TextHistoryListActivity.EMPTY_FLAG;
                R4.h_2.e("dialog", dialogInterface);
                dialogInterface.cancel();
                return;
        }
    }
}
