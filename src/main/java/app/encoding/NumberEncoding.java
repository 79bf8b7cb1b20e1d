package app.encoding;

/**
 * How a tagged integer field is written.
 */
public enum NumberEncoding {
    DEFAULT
}
