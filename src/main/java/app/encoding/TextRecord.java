package app.encoding;

/**
 * What LongEncoder takes; nothing here reads its fields.
 */
public final class TextRecord {
}
