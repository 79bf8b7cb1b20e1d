// Stands in for the key joiner the first commit calls under vision.internal (the ML Kit bundle's shrunk
// helpers, whose source is not in the repository): it joins two keys with a separator.
package vision.internal;

public final class KeyJoiner {

    private KeyJoiner() {
    }

    /** first, separator, second, in that order ("section" + "." + "question"); null parts read "null". */
    public static String joinKeys(Object first, String separator, Object second) {
        return String.valueOf(first) + separator + String.valueOf(second);
    }
}
