package app.encoding;

/**
 * What DoubleEncoder takes; nothing here reads its fields.
 */
public final class SetRecord {
}
