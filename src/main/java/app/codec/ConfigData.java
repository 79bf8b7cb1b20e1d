/*
 * Holds the values ConfigDataCreator reads, set once in the constructor and never changed after.
 * CREATOR is that creator, which Parcelable code looks up on the class.
 */
package app.codec;

/**
 * What ConfigDataCreator reads: six numbers (fields 2 to 7), a switch and a text.
 */
import android.os.Parcelable;

public final class ConfigData {
    public static final Parcelable.Creator<ConfigData> CREATOR = new ConfigDataCreator();

    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final int sixth;
    public final boolean flag;
    /**
     * May be null, since the constructor stores what it is given unchecked.
     */
    public final String text;

    public ConfigData(int first, int second, int third, int fourth, int fifth, int sixth, boolean flag, String text) {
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
