package app.codec;

/**
 * What SessionRecordEncoder takes; nothing here reads its fields.
 */
public final class SessionRecord {
}
