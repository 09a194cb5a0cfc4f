/*
 * Holder for a loading row: it finds its text view and, during construction, posts a DelayedTask
 * built from this holder, the adapter and the code 8 to a Handler on the main looper.
 */
package app.translate.speech;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import tasks.DelayedTask;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public final MessageAdapter adapter;
    public final Handler handler;
    public final TextView textView;
    public int state;

    /**
     * The task is queued rather than run at once, so it starts no earlier than the next pass of
     * the main message loop, after this constructor has finished.
     */
    public LoadingViewHolder(MessageAdapter messageAdapter, View view) {
        super(view);
        this.adapter = messageAdapter;
        View findViewById = view.findViewById(2131231024);
        R4.h_2.d("findViewById(...)", findViewById);
        TextView textView = (TextView) findViewById;
        this.textView = textView;
        this.handler = new Handler(Looper.getMainLooper());
        // runs this holder's update task on the main thread
        this.handler.post(new DelayedTask(this, messageAdapter, 8, false));
    }
}
