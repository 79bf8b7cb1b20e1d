/*
 * Keeps Timestamped items in a TreeSet, prunes old ones on each add and finds the item just before
 * a one-second window. getLatest and getAt build a closed Range ending at a timestamp and delegate
 * to findBefore. Public methods lock the buffer, while findBefore locks the set itself.
 */
package net.talriria.face.iad.capture.internal;

import android.util.Range;

import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import kotlin.jvm.internal.Intrinsics;

public final class TimestampBuffer {
    /**
     * Order and duplicates follow the elements' own comparison; an element comparing equal to one
     * present is not added.
     */
    public final TreeSet elements;
    public final KeepStrategy keepStrategy;
    public final long windowMillis;

    public TimestampBuffer() {
        KeepStrategy strategy = KeepStrategy.NoLessThenPeriod;
        Intrinsics.checkNotNullParameter(strategy, "keepStrategy");
        this.elements = new TreeSet<>();
        this.windowMillis = 2000L;
        this.keepStrategy = strategy;
    }

    public final synchronized Timestamped getLatest() {
        // last() throws NoSuchElementException when the buffer is empty.
        Timestamped latestItem = (Timestamped) this.elements.last();
        // For a latest timestamp of 5000 the range is [4000, 5000], both ends included.
        Range range = new Range(latestItem.getTimestamp() - 1000L, latestItem.getTimestamp());
        Timestamped resultItem = this.findBefore(range);
        return resultItem;
    }

    public final synchronized List snapshot() {
        Iterable iterable = (Iterable) this.elements;
        List elements = jo.z_2.o0(iterable);
        return elements;
    }

    public final synchronized Timestamped getAt(long timestamp) {
        Range range = new Range(timestamp - 1000L, timestamp);
        Timestamped resultItem = this.findBefore(range);
        return resultItem;
    }

    /** Returns the element preceding the first one whose timestamp lies in the range, or null. */
    public final Timestamped findBefore(Range range) {
        int index;
        // Counts positions in set order until an item's timestamp lies in the range, leaving -1 if
        // none does. Example: timestamps 3000, 4500, 4800 with range [4000, 5000] stop at index 1.
        synchronized (this.elements) {
            Iterator iterator = this.elements.iterator();
            index = 0;

            while(true) {
                if(!iterator.hasNext()) {
                    index = -1;
                    break;
                }

                Object item = iterator.next();
                if(index < 0) {
                    l9.j1_2.o();
                    throw null;
                }

                if(range.contains(((Timestamped)item).getTimestamp())) {
                    break;
                }

                ++index;
            }
        }

        Timestamped resultItem = null;
        // Index 0 (first item already in range) and -1 (none in range) both give null; otherwise
        // index - 1 goes to the helper, 0 in the example above.
        if(index >= 1) {
            resultItem = (Timestamped) jo.z_2.J(this.elements, index - 1);
        }

        return resultItem;
    }

    public final synchronized void add(Timestamped element) {
        Intrinsics.checkNotNullParameter(element, "element");
        this.elements.add(element);
        TreeSet elements = this.elements;

        switch (this.keepStrategy.ordinal()) {
            // Runs only with more than two items; once the span between the two helper-chosen
            // items exceeds windowMillis, each pass removes one item until the span to the item at
            // position 1 is under windowMillis.
            case 0:
                if (elements.size() > 2) {
                    Timestamped last = (Timestamped)jo.z_2.U(elements);
                    Timestamped first = (Timestamped)jo.z_2.M(elements);
                    if (last.getTimestamp() - first.getTimestamp() > this.windowMillis) {
                        while (true) {
                            Timestamped last2 = (Timestamped)jo.z_2.U(elements);
                            Timestamped second = (Timestamped)jo.z_2.J(elements, 1);
                            if (last2.getTimestamp() - second.getTimestamp() < this.windowMillis) {
                                break;
                            }
                            elements.remove(jo.z_2.M(elements));
                        }
                    }
                }
                break;
            // Removes one item per pass while at least two remain and the span exceeds
            // windowMillis; a span of exactly 2000 ms is kept.
            case 1:
                while (elements.size() > 1) {
                    Timestamped max = (Timestamped)jo.z_2.U(elements);
                    Timestamped min = (Timestamped)jo.z_2.M(elements);
                    if (max.getTimestamp() - min.getTimestamp() <= this.windowMillis) {
                        break;
                    }
                    elements.remove(jo.z_2.M(elements));
                }
                break;
        }
    }
}
