package app.translate.speech;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Hands the tapped category (kind 0) or subcategory (kind 1) to the adapter's host callback.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final String item;
    /**
     * The kind is stored, but a click does the same thing for every kind.
     */
    public final int kind;

    public CategoryClickListener(CategoryAdapter adapter, String item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    /**
     * The host must be a one-argument function, or this cast fails on the click.
     */
    @Override
    public void onClick(View view) {
        ((Function1) adapter.host).invoke(item);
    }
}
