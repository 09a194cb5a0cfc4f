/*
 * Row holder that keeps its view for RecyclerView and a reference to the CategoryAdapter that
 * created it. It looks up no child views.
 */
package app.translate.speech;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class WordViewHolder extends RecyclerView.ViewHolder {
    public final CategoryAdapter adapter;

    public WordViewHolder(CategoryAdapter categoryAdapter, View view) {
        super(view);
        this.adapter = categoryAdapter;
    }
}
