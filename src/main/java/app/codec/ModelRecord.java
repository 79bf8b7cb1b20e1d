package app.codec;

/**
 * What ModelRecordEncoder takes; nothing here reads its fields.
 */
public final class ModelRecord {
}
