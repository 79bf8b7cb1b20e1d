package app.codec;

/**
 * What ErrorRecordEncoder takes; nothing here reads its fields.
 */
public final class ErrorRecord {
}
