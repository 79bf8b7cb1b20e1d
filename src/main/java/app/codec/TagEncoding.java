package app.codec;

/**
 * How a tagged integer field is written.
 */
public enum TagEncoding {
    DEFAULT
}
