/*
 * Immutable holder: its only constructor sets every final field once, in parameter order, with the
 * five strings first and then the two ConfigData.
 */
package app.codec;

/**
 * What TokenPairCreator reads: five texts (fields 2 to 6) and two ConfigData (7 and 8).
 */
public final class TokenPair {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final ConfigData firstConfig;
    public final ConfigData secondConfig;

    /**
     * Numbering starts at 2, so first is field 2 and fifth is field 6; no argument is checked for
     * null.
     */
    public TokenPair(String first, String second, String third, String fourth, String fifth, ConfigData firstConfig, ConfigData secondConfig) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.firstConfig = firstConfig;
        this.secondConfig = secondConfig;
    }
}
