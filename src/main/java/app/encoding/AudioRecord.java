package app.encoding;

/**
 * What ByteEncoder takes; nothing here reads its fields.
 */
public final class AudioRecord {
}
