package app.codec;

/**
 * What ResultRecordEncoder takes; nothing here reads its fields.
 */
public final class ResultRecord {
}
