/*
 * Adapts a Locales list to ListCursor, handing the list's size and the start index to the parent
 * constructor and reading elements by index from the list.
 */
package app.encoding;

public final class EncodedListView extends ListCursor {
    public final Locales list;

    public EncodedListView(Locales list, int startIndex) {
        super(list.size(), startIndex);
        this.list = list;
    }

    @Override
    public final Object getElement(int index) {
        return list.get(index);
    }
}
