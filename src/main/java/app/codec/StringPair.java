package app.codec;

/**
 * What StringPairCreator reads: two texts, fields 1 and 2.
 */
public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
