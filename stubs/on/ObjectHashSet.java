// Stands in for RxJava's OpenHashSet (io.reactivex.rxjava3.internal.util), whose table, mask and entry removal are
// package-private in the served class: an open-addressing hash set with linear probing. app.disposable.CompositeDisposable
// probes its keys itself (the same hash spread) and calls removeEntry on the slot it found.
package on;

public final class ObjectHashSet<T> {
    private static final int INT_PHI = 0x9E3779B9;

    public int mask;
    public Object[] keys;
    private int size;
    private int maxSize;

    public ObjectHashSet() {
        mask = 15;
        keys = new Object[16];
        maxSize = 12;
    }

    private static int mix(int x) {
        int h = x * INT_PHI;
        return h ^ (h >>> 16);
    }

    public boolean add(T value) {
        Object[] a = keys;
        int m = mask;
        int pos = mix(value.hashCode()) & m;
        Object current = a[pos];
        while (current != null) {
            if (current.equals(value)) {
                return false;
            }
            pos = (pos + 1) & m;
            current = a[pos];
        }
        a[pos] = value;
        if (++size >= maxSize) {
            rehash();
        }
        return true;
    }

    /** Empties the slot at pos and moves later entries of the same probe run back, so lookups still find them. */
    public boolean removeEntry(int pos, int m, Object[] a) {
        size--;
        for (;;) {
            int last = pos;
            pos = (pos + 1) & m;
            Object slot;
            for (;;) {
                slot = a[pos];
                if (slot == null) {
                    a[last] = null;
                    return true;
                }
                int home = mix(slot.hashCode()) & m;
                if (last <= pos ? last >= home || home > pos : last >= home && home > pos) {
                    break;
                }
                pos = (pos + 1) & m;
            }
            a[last] = slot;
        }
    }

    private void rehash() {
        Object[] old = keys;
        int capacity = old.length << 1;
        int m = capacity - 1;
        Object[] b = new Object[capacity];
        for (Object value : old) {
            if (value != null) {
                int pos = mix(value.hashCode()) & m;
                while (b[pos] != null) {
                    pos = (pos + 1) & m;
                }
                b[pos] = value;
            }
        }
        mask = m;
        maxSize = (int) (capacity * 0.75f);
        keys = b;
    }
}
