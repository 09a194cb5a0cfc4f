/*
 * Holder exposing one TextView that it finds in the row view at construction; CategoryAdapter's
 * phrase mode binds phrase text into it for both of its row layouts, so both layouts must contain
 * that view.
 */
package app.translate.speech;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131231285);
        R4.h_2.d("findViewById(...)", findViewById);
        this.textView = (TextView) findViewById;
    }
}
