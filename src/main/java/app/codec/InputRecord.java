package app.codec;

/**
 * What InputRecordEncoder takes; nothing here reads its fields.
 */
public final class InputRecord {
}
