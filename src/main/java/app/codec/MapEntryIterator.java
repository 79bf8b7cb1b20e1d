/*
 * Walks the backing map of a list multimap and returns each key paired with a wrapped view of its
 * value list. remove deletes the current entry and lowers the multimap's total count. Each remove
 * must follow its own call to next.
 */
package app.codec;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public final class MapEntryIterator implements Iterator {
  public final Iterator entryIterator;

  /**
   * Values of the entry last returned by next; it is null before the first next and after remove,
   * which lets remove reject a second call in a row.
   */
  public Collection currentCollection;
  public final BackingMap owner;

  public MapEntryIterator(BackingMap backingMap) {
    owner = backingMap;
    entryIterator = backingMap.map.entrySet().iterator();
  }

  @Override
  public final boolean hasNext() {
    return entryIterator.hasNext();
  }

  @Override
  public final Object next() {
    Map.Entry entry = (Map.Entry) entryIterator.next();
    currentCollection = (Collection) entry.getValue();
    Object key = entry.getKey();
    MultimapBase multimap = this.owner.multimap;
    Collection value = (Collection) entry.getValue();
    // Assumes the owner's multimap is a ListMultimapImpl and its values are Lists; anything else
    // throws ClassCastException.
    ListMultimapImpl listMultimap = (ListMultimapImpl) multimap;
    List list = (List) value;
    // Lists marked RandomAccess get the RandomAccess wrapper, so the view keeps that marker.
    WrappedList wrappedList =
        list instanceof RandomAccess
            ? new RandomAccessWrappedList(listMultimap, key, list, null)
            : new WrappedList(listMultimap, key, list, null);
    return new MapEntry(key, wrappedList);
  }

  @Override
  public final void remove() {
    Checks.checkState(
        "no calls to next() since the last call to remove()", currentCollection != null);
    entryIterator.remove();
    // Keeps the multimap's total size in step with the removed values.
    owner.multimap.totalSize -= currentCollection.size();
    // The collection is emptied as well as removed from the map; e.g. removing a key with 3 values
    // lowers totalSize by 3 and leaves that list empty.
    currentCollection.clear();
    currentCollection = null;
  }
}
