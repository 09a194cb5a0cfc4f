package app.translate.speech;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

/**
 * Diff between the adapter's current strings and a newly loaded list; rows are the same when their
 * strings are equal. The old list is read while the diff is calculated, before the caller replaces
 * it.
 */
public final class CategoryLoadTask extends DiffUtil.Callback {
    public final CategoryAdapter adapter;
    public final ArrayList newList;

    /**
     * The kind (0 for categories) does not change how rows compare.
     */
    public CategoryLoadTask(CategoryAdapter adapter, ArrayList newList, int kind) {
        // The kind is not kept.
        this.adapter = adapter;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // This reads the adapter's live list. If adapter.items were replaced before the diff ran,
        // the new list would be compared with itself.
        return adapter.items.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity and contents use the same test, so a matched row is never treated as changed.
        return adapter.items.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return adapter.items.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
