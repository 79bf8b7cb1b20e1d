package app.codec;

/**
 * What StatusRecordEncoder takes; nothing here reads its fields.
 */
public final class StatusRecord {
}
