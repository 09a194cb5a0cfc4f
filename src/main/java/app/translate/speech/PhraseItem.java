/*
 * Immutable phrase row made of its text and a selected flag, which CategoryAdapter turns into view
 * type 0 or 1.
 */
package app.translate.speech;

public final class PhraseItem {
    public final String content;
    public final boolean selected;

    public PhraseItem(String str, boolean z) {
        R4.h_2.e("content", str);
        this.content = str;
        this.selected = z;
    }
}
