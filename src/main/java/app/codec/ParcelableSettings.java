/*
 * Immutable value: every field is final and set exactly once by the only constructor, in parameter
 * order.
 */
package app.codec;

/**
 * What ParcelCreator reads: six numbers (fields 1 to 6), a switch (7) and a text (8).
 */
public final class ParcelableSettings {
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final int sixth;
    public final boolean flag;
    public final String text;

    /**
     * The six ints go in the order of their field numbers, so swapping two of them still compiles
     * but stores each under the wrong name; text is stored unchecked and may be null.
     */
    public ParcelableSettings(int first, int second, int third, int fourth, int fifth, int sixth, boolean flag, String text) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flag = flag;
        this.text = text;
    }
}
