// The shrunk name of Guava's Preconditions (d checkElementIndex, e checkPositionIndexes, f the message of a bad
// position index). Guava is not on the app's class path, so the three checks are written out here.
package androidx.compose.ui.node;

public final class l_2 {
    private l_2() {
    }

    public static int d(int index, int size) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = "index (" + index + ") must not be negative";
            } else if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            } else {
                message = "index (" + index + ") must be less than size (" + size + ")";
            }
            throw new IndexOutOfBoundsException(message);
        }
        return index;
    }

    public static void e(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start < 0 || start > size) {
                message = f(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = f(end, size, "end index");
            } else {
                message = "end index (" + end + ") must not be less than start index (" + start + ")";
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static String f(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
