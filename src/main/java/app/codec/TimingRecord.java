package app.codec;

/**
 * What TimingRecordEncoder takes; nothing here reads its fields.
 */
public final class TimingRecord {
}
