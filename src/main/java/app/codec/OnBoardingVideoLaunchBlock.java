/*
 * Static index checks against a size, with a private constructor so the class is never
 * instantiated.
 */
package app.codec;

/**
 * Index checks of the immutable lists.
 */
public final class OnBoardingVideoLaunchBlock {
    private OnBoardingVideoLaunchBlock() {
    }

    public static int checkElementIndex(int index, int size) {
        return androidx.compose.ui.node.l_2.d(index, size);
    }

    /**
     * Accepts 0 through size inclusive, so with size 3 index 3 passes but 4 or -1 throws.
     */
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(androidx.compose.ui.node.l_2.f(index, size, "index"));
        }
        return index;
    }
}
