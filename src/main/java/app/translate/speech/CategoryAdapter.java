/*
 * RecyclerView adapter that works in one of three modes fixed at construction: mode 0 lists
 * category strings, mode 1 lists PhraseItem entries, and any other mode lists subcategory strings.
 * Every override switches on mode, so the items list, the holder class and what host holds must
 * all match that mode. The string modes inflate one row layout into a WordViewHolder and attach a
 * CategoryClickListener tagged 0 or 1. Phrase mode picks one of two layouts by selection, binds
 * into a TextViewHolder, and grows through addItem.
 */
package app.translate.speech;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Holds Strings in the string modes and PhraseItem objects in mode 1; only mode 1 treats a
     * null list as empty.
     */
    public final ArrayList items;
    public final int mode;

    /**
     * Constructor for the string modes; host keeps the given function. Phrase mode relies on the
     * activity constructor instead, because its view creation casts host to AppCompatActivity.
     */
    public CategoryAdapter(ArrayList arrayList, Function1 oneArgFunction, int i7) {
        super();
        this.mode = i7;
        this.items = arrayList;
        this.host = oneArgFunction;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList arrayList;
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                arrayList = this.items;
                // With a null list, mode 1 reports zero rows; the other modes call size directly.
                if (arrayList == null) {
                    return 0;
                }
                break;
            default:
                return this.items.size();
        }
        return arrayList.size();
    }

    @Override // RecyclerView.Adapter
    public int getItemViewType(int i7) {
        ArrayList arrayList;
        switch (this.mode) {
            case 1:
                arrayList = this.items;
                R4.h_2.b(arrayList);
                // Unselected phrases get view type 1 and selected ones get 0, which picks the
                // layout inflated in onCreateViewHolder.
                return !((PhraseItem) arrayList.get(i7)).selected ? 1 : 0;
            default:
                return super.getItemViewType(i7);
        }
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder e0_2Var, int i7) {
        PhraseItem phraseItem;
        switch (this.mode) {
            case 0:
                WordViewHolder categoryViewHolder = (WordViewHolder) e0_2Var;
                String str = (String) this.items.get(i7);
                R4.h_2.e("category", str);
                View view = categoryViewHolder.itemView;
                ((TextView) view.findViewById(2131231273)).setText(str);
                // The click listener gets the holder's adapter, the category text and tag 0; the
                // subcategory branch below passes tag 1 with its text instead.
                view.setOnClickListener(new CategoryClickListener(categoryViewHolder.adapter, str, 0));
                return;
            case 1:
                TextViewHolder textViewHolder = (TextViewHolder) e0_2Var;
                ArrayList arrayList = this.items;
                R4.h_2.b(arrayList);
                phraseItem = (PhraseItem) arrayList.get(i7);
                TextView textView = textViewHolder.textView;
                textView.setVisibility(0);
                textView.setText(phraseItem.content);
                return;
            default:
                WordViewHolder wordViewHolder = (WordViewHolder) e0_2Var;
                String str2 = (String) this.items.get(i7);
                R4.h_2.e("subcategory", str2);
                View view2 = wordViewHolder.itemView;
                ((TextView) view2.findViewById(2131231273)).setText(str2);
                view2.setOnClickListener(new CategoryClickListener(wordViewHolder.adapter, str2, 1));
                return;
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i7) {
        AppCompatActivity activityBase;
        switch (this.mode) {
            case 0:
                R4.h_2.e("parent", viewGroup);
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131427501, viewGroup, false);
                R4.h_2.b(inflate);
                return new WordViewHolder(this, inflate);
            case 1:
                R4.h_2.e("parent", viewGroup);
                // host must be an AppCompatActivity here, since its context is used to inflate
                // both phrase layouts.
                activityBase = (AppCompatActivity) this.host;
                // View type 0, a selected phrase, gets one layout and type 1 the other; both are
                // wrapped in the same TextViewHolder, so both layouts need the view it looks up.
                if (i7 == 0) {
                    View inflate2 = LayoutInflater.from(activityBase).inflate(2131427419, viewGroup, false);
                    R4.h_2.d("inflate(...)", inflate2);
                    return new TextViewHolder(inflate2);
                }
                View inflate3 = LayoutInflater.from(activityBase).inflate(2131427420, viewGroup, false);
                R4.h_2.d("inflate(...)", inflate3);
                return new TextViewHolder(inflate3);
            default:
                R4.h_2.e("parent", viewGroup);
                View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(2131427501, viewGroup, false);
                R4.h_2.b(inflate4);
                return new WordViewHolder(this, inflate4);
        }
    }

    /**
     * Phrase-mode constructor: fixes mode to 1 and keeps the activity as host for inflating
     * layouts.
     */
    public CategoryAdapter(AppCompatActivity activityBase, ArrayList arrayList) {
        super();
        this.mode = 1;
        this.host = activityBase;
        this.items = arrayList;
    }

    /**
     * Appends to the phrase list and reports only the new last position, e.g. with 3 items the new
     * one lands at index 3, so the existing rows are not rebound.
     */
    public void addItem(PhraseItem phraseItem) {
        ArrayList arrayList = this.items;
        R4.h_2.b(arrayList);
        arrayList.add(phraseItem);
        // notify observers that one item was inserted at the end
        notifyItemRangeInserted(arrayList.size() - 1, 1);
    }

    /**
     * Holds either the function from the first constructor or the activity from the second,
     * depending on which one built the adapter.
     */
    public final Object host;
}
