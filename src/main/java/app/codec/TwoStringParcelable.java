package app.codec;

/**
 * What AgParcelCreator reads: field 4 (version) and two texts, fields 2 and 3.
 */
public final class TwoStringParcelable {
    public final int version;
    public final String first;
    public final String second;

    public TwoStringParcelable(int version, String first, String second) {
        this.version = version;
        this.first = first;
        this.second = second;
    }
}
