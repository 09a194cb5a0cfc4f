/*
 * Holds the views of one message_item row. They are looked up by id once, when the holder is
 * created, so binding in MessageAdapter only reads fields. The adapter switches between the two
 * text views according to the loading state and attaches its click listener to the icon. Each
 * lookup is checked and throws a NullPointerException if the id is absent from the inflated
 * layout.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public final TextView messageText;
    public final ImageView speakerIcon;
    public final TextView translationText;

    public MessageViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.message_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.messageText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.speakerIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.speakerIcon = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.translation_text);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.translationText = (TextView) findViewById3;
    }
}
