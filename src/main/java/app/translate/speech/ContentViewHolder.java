/*
 * Row holder that looks up a title text, an icon image and a subtitle text in the row view once,
 * at construction, so binding code can set them without repeated lookups.
 */
package app.translate.speech;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

public final class ContentViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Each lookup is cast directly, so the row layout must contain all three views with these
     * types or construction fails.
     */
    public ContentViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131231285);
        R4.h_2.d("findViewById(...)", findViewById);
        this.titleText = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131231060);
        R4.h_2.d("findViewById(...)", findViewById2);
        this.iconView = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(2131231000);
        R4.h_2.d("findViewById(...)", findViewById3);
        this.subtitleText = (TextView) findViewById3;
    }
}
