package app.translate.speech;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * Chat row shown while an answer loads; state is left for the posted task to update.
 */
public final class LoadingViewHolder extends s0.e0_2 {
    public final MessageAdapter adapter;
    public final Handler handler;
    public final TextView textView;
    public int state;

    public LoadingViewHolder(MessageAdapter messageAdapter, View view) {
        super(view);
        this.adapter = messageAdapter;
        View findViewById = view.findViewById(2131231024);
        R4.h_2.d("findViewById(...)", findViewById);
        TextView textView = (TextView) findViewById;
        this.textView = textView;
        this.handler = new Handler(Looper.getMainLooper());
        // runs this holder's update task on the main thread
        this.handler.post(new Q1.n_2(this, messageAdapter, 8, false));
    }
}
