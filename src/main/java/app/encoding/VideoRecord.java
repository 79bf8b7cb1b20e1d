package app.encoding;

/**
 * What StringEncoder takes; nothing here reads its fields.
 */
public final class VideoRecord {
}
