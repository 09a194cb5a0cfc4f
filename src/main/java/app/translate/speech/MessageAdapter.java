/*
 * RecyclerView adapter with two modes fixed at construction. The three-argument constructor sets
 * mode 0 for a chat list of AiChatMessage items, and the no-argument one sets mode 1 for rows of
 * HistoryItem entries. Each callback switches on mode. In chat mode, getItemViewType picks one of
 * three row kinds, onCreateViewHolder inflates the matching layout and onBindViewHolder fills the
 * holder by its class. Both modes read the same messages list and use activity as the inflation
 * context, so both fields must be set before the list is laid out.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.R;
import all.language.translator.hub.burmesetolaotranslator.TextHistoryListActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import tasks.DelayedTask;

public final class MessageAdapter extends RecyclerView.Adapter {
    public AppCompatActivity activity;
    /**
     * Holds AiChatMessage items in mode 0 and HistoryItem items in mode 1. The casts in the
     * callbacks throw if the other kind is stored.
     */
    public ArrayList messages;
    // 0: chat messages, 1: translation history rows
    public final int mode;
    /**
     * Filled by casting the ItemSelectionListener argument, so that argument must also be an
     * AppCompatActivity.
     */
    public AppCompatActivity listener;

    /**
     * This form leaves activity and messages unassigned, so a caller has to set both before the
     * adapter is attached.
     */
    public MessageAdapter() {
        super();
        mode = 1;
    }

    @Override
    public final int getItemCount() {
        // Both modes count the same list, so the item count is the list size either way.
        switch (mode) {
            case 0:
                return messages.size();
            default:
                return this.messages.size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (mode) {
            case 0:
                // The loading test comes first, so a loading message gets type 2 whatever its
                // isUser value.
                AiChatMessage aiChatMessage = (AiChatMessage) this.messages.get(i);
                // 2: loading row, 0: user message, 1: other message
                if (aiChatMessage.isLoading) {
                    return 2;
                }
                if (aiChatMessage.isUser) {
                    return 0;
                }
                return 1;
            default:
                // History mode uses the default view type, and onCreateViewHolder ignores the type
                // in that mode.
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder favViewHolder, int i) {
        switch (mode) {
            case 0:
                AiChatMessage aiChatMessage = (AiChatMessage) messages.get(i);
                // The holder class decides the branch. ContentViewHolder comes from type 0,
                // MessageViewHolder from type 1 and LoadingViewHolder from type 2.
                if (favViewHolder instanceof ContentViewHolder) {
                    ContentViewHolder contentViewHolder = (ContentViewHolder) favViewHolder;
                    Intrinsics.checkNotNullParameter(aiChatMessage, "message");
                    // While the message is loading, subtitleText replaces the message. Otherwise
                    // titleText shows aiChatMessage.text.
                    if (aiChatMessage.isLoading) {
                        contentViewHolder.subtitleText.setVisibility(View.VISIBLE);
                        contentViewHolder.titleText.setVisibility(View.GONE);
                    } else {
                        contentViewHolder.subtitleText.setVisibility(View.GONE);
                        contentViewHolder.titleText.setVisibility(View.VISIBLE);
                        contentViewHolder.titleText.setText(aiChatMessage.text);
                    }
                    // The listener is built with this adapter, the bound position i and 0; the
                    // MessageViewHolder branch passes 1 instead.
                    contentViewHolder.iconView.setOnClickListener(new ItemClickListener(this, i, 0));
                } else if (favViewHolder instanceof MessageViewHolder) {
                    MessageViewHolder messageViewHolder = (MessageViewHolder) favViewHolder;
                    Intrinsics.checkNotNullParameter(aiChatMessage, "message");
                    if (aiChatMessage.isLoading) {
                        messageViewHolder.translationText.setVisibility(View.VISIBLE);
                        messageViewHolder.messageText.setVisibility(View.GONE);
                    } else {
                        messageViewHolder.translationText.setVisibility(View.GONE);
                        messageViewHolder.messageText.setVisibility(View.VISIBLE);
                        messageViewHolder.messageText.setText(aiChatMessage.text);
                    }
                    messageViewHolder.speakerIcon.setOnClickListener(new ItemClickListener(this, i, 1));
                } else if (favViewHolder instanceof LoadingViewHolder) {
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) favViewHolder;
                    // Posts a DelayedTask to the holder's own handler. onViewRecycled clears that
                    // handler, so a recycled row stops running posted work.
                    loadingViewHolder.handler.post(new DelayedTask(loadingViewHolder, loadingViewHolder.adapter, 8, false));
                }
                return;
            default:
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) favViewHolder;
                // trimIndent drops the blank first line created by the prefix, then removes the
                // common indent. For example, "Hello" comes out as "Hello". For "a\nb", the
                // unindented second line makes the common indent 0, so twelve spaces stay before
                // "a".
                historyViewHolder.sourceText.setText(StringsKt.trimIndent("\n            " + ((HistoryItem) messages.get(i)).sourceText));
                historyViewHolder.targetText.setText(((HistoryItem) messages.get(i)).targetText);
                // Shows the language pair as, for example, "Burmese --> Lao".
                historyViewHolder.metaText.setText(((HistoryItem) messages.get(i)).sourceLanguage + " --> " + ((HistoryItem) messages.get(i)).targetLanguage);
                historyViewHolder.timeText.setText(((HistoryItem) messages.get(i)).createdAt);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                AppCompatActivity appCompatActivity = activity;
                // Type 0 inflates content_item, type 1 message_item and type 2 the loading layout.
                // Any other value throws IllegalArgumentException.
                if (i == 0) {
                    inflate = LayoutInflater.from(appCompatActivity).inflate(R.layout.content_item, viewGroup, false);
                    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    return new ContentViewHolder(inflate);
                } else if (i == 1) {
                    inflate = LayoutInflater.from(appCompatActivity).inflate(R.layout.message_item, viewGroup, false);
                    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    return new MessageViewHolder(inflate);
                } else if (i == 2) {
                    inflate = LayoutInflater.from(appCompatActivity).inflate(R.layout.loading, viewGroup, false);
                    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    return new LoadingViewHolder(this, inflate);
                } else {
                    throw new IllegalArgumentException("Invalid view type");
                }
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // The cast requires activity to be a TextHistoryListActivity in history mode.
                // Every row becomes a row_item HistoryViewHolder.
                inflate = LayoutInflater.from((TextHistoryListActivity) activity).inflate(R.layout.row_item, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new HistoryViewHolder(this, inflate);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder favViewHolder) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(favViewHolder, "holder");
                // Removes every pending callback and message on the loading holder's handler, so
                // nothing posted earlier runs against a reused row.
                if (favViewHolder instanceof LoadingViewHolder) {
                    ((LoadingViewHolder) favViewHolder).handler.removeCallbacksAndMessages(null);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Chat-mode constructor. The check throws if the list is null, and activity becomes the
     * inflater context for every chat row.
     */
    public MessageAdapter(AppCompatActivity appCompatActivity, ArrayList arrayList, ItemSelectionListener itemSelectionListener) {
        super();
        mode = 0;
        Intrinsics.checkNotNullParameter(arrayList, "mMessages");
        this.activity = appCompatActivity;
        this.messages = arrayList;
        this.listener = (AppCompatActivity) itemSelectionListener;
    }
}
