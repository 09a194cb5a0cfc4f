/*
 * Row holder for the translation history list that also handles clicks on the row. It finds the
 * source, target, time and extra text views plus a delete icon, and registers itself as the click
 * listener on both the row and the icon. A row click copies the chosen history entry's texts,
 * language names and speak values into AppState statics and opens TextHistoryActivity. An icon
 * click shows a confirmation dialog whose positive button passes the position to
 * DeleteHistoryListener. Nothing happens unless the adapter's listener, cast to
 * TextHistoryListActivity, is non-null.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.TextHistoryActivity;
import all.language.translator.hub.burmesetolaotranslator.TextHistoryListActivity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final TextView sourceText;
    public final TextView targetText;
    public final TextView timeText;
    public final TextView metaText;

    public HistoryViewHolder(MessageAdapter messageAdapter, View view) {
        super(view);
        this.adapter = messageAdapter;
        View findViewById = view.findViewById(2131231220);
        R4.h_2.d("findViewById(...)", findViewById);
        this.sourceText = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131231272);
        R4.h_2.d("findViewById(...)", findViewById2);
        this.targetText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131230892);
        R4.h_2.d("findViewById(...)", findViewById3);
        // The icon is kept only long enough to attach the click listener; onClick tells it apart
        // from the row by its id.
        ImageView imageView = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(2131230879);
        R4.h_2.d("findViewById(...)", findViewById4);
        this.timeText = (TextView) findViewById4;
        View findViewById5 = view.findViewById(2131231005);
        R4.h_2.d("findViewById(...)", findViewById5);
        this.metaText = (TextView) findViewById5;
        // One listener serves both the row and the icon, so onClick has to branch on the clicked
        // view's id.
        view.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        R4.h_2.e("view", view);
        TextHistoryListActivity textHistoryListActivity = (TextHistoryListActivity) this.adapter.listener;
        if (textHistoryListActivity != null) {
            // The adapter position is used directly as the index into AppState.history, so the
            // rows must appear in the same order as that list for the right entry to be picked.
            int J6 = getAbsoluteAdapterPosition();
            if (view.getId() != 2131230892) {
                // Six fields of the same entry are copied into AppState before the intent is sent,
                // so they are already in place when TextHistoryActivity starts.
                ArrayList arrayList = AppState.history;
                R4.h_2.b(arrayList);
                String str = ((HistoryItem) arrayList.get(J6)).sourceText;
                R4.h_2.b(str);
                AppState.sampleSourceText = str;
                ArrayList arrayList2 = AppState.history;
                R4.h_2.b(arrayList2);
                String str2 = ((HistoryItem) arrayList2.get(J6)).targetText;
                R4.h_2.b(str2);
                AppState.sampleTargetText = str2;
                ArrayList arrayList3 = AppState.history;
                R4.h_2.b(arrayList3);
                String str3 = ((HistoryItem) arrayList3.get(J6)).sourceLanguage;
                R4.h_2.b(str3);
                AppState.historySourceName = str3;
                ArrayList arrayList4 = AppState.history;
                R4.h_2.b(arrayList4);
                String str4 = ((HistoryItem) arrayList4.get(J6)).targetLanguage;
                R4.h_2.b(str4);
                AppState.historyTargetName = str4;
                ArrayList arrayList5 = AppState.history;
                R4.h_2.b(arrayList5);
                String str5 = ((HistoryItem) arrayList5.get(J6)).speak1;
                R4.h_2.b(str5);
                AppState.historySourceSpeak = str5;
                ArrayList arrayList6 = AppState.history;
                R4.h_2.b(arrayList6);
                String str6 = ((HistoryItem) arrayList6.get(J6)).speak2;
                R4.h_2.b(str6);
                AppState.historyTargetSpeak = str6;
                Intent intent = new Intent(textHistoryListActivity, (Class<?>) TextHistoryActivity.class);
                intent.setFlags(67108864);
                textHistoryListActivity.startActivity(intent);
                return;
            }
            // Delete path: the dialog's title, icon and button labels come from resources, the
            // positive button deletes the entry at this row's position, and the negative button
            // only cancels.
            AlertDialog.Builder builder = new AlertDialog.Builder(textHistoryListActivity, 2131886080);
            String title = textHistoryListActivity.getResources().getString(2131820625);
            builder.setTitle(title);
            builder.setIcon(2131165308);
            // Because the dialog can't be cancelled, back presses and outside taps leave it open,
            // so the user has to pick one of the two buttons.
            builder.setCancelable(false);
            String string = textHistoryListActivity.getResources().getString(2131820627);
            app.translate.speech.DeleteHistoryListener deleteHistoryListener = new app.translate.speech.DeleteHistoryListener(textHistoryListActivity, J6);
            builder.setPositiveButton(string, deleteHistoryListener);
            String string2 = textHistoryListActivity.getResources().getString(2131820626);
            app.translate.speech.DialogCancelListener dialogCancelListener = new app.translate.speech.DialogCancelListener(2);
            builder.setNegativeButton(string2, dialogCancelListener);
            builder.create().show();
        }
    }
}
