package app.encoding;

/**
 * What ShortEncoder takes; nothing here reads its fields.
 */
public final class ImageRecord {
}
