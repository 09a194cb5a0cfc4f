package tasks;

import app.translate.speech.LoadingViewHolder;
import app.translate.speech.MessageAdapter;

/**
 * Animates the dots of a loading chat row: each run shows one to three dots, counts the step in the
 * holder's state and posts itself again, until the holder's handler is cleared.
 */
public final class DelayedTask implements Runnable {
    public final LoadingViewHolder holder;

    /**
     * The adapter, the task number (8) and the flag that the callers pass are not needed here.
     */
    public DelayedTask(LoadingViewHolder holder, MessageAdapter adapter, int kind, boolean repeatOnce) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // state % 3 + 1 cycles through one, two and three dots: state 0 shows ".", 1 shows "..", 2
        // shows "..." and 3 starts again at ".".
        holder.textView.setText("...".substring(0, holder.state % 3 + 1));
        holder.state++;
        // Every run posts itself again 500 ms later, so only removing this callback from the
        // handler ends the cycle.
        holder.handler.postDelayed(this, 500L);
    }
}
