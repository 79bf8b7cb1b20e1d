package app.codec;

/**
 * What StatsRecordEncoder takes; nothing here reads its fields.
 */
public final class StatsRecord {
}
