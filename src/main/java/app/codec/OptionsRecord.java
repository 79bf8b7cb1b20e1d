package app.codec;

/**
 * What OptionsRecordEncoder takes; nothing here reads its fields.
 */
public final class OptionsRecord {
}
