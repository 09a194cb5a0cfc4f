/*
 * Callback that receives an item position and whether that item is now selected, as sent by
 * ItemClickListener.
 */
package app.translate.speech;

public interface ItemSelectionListener {
    void setItemSelected(int i7, boolean z6);
}
