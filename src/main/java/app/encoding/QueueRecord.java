package app.encoding;

/**
 * What BoolEncoder takes; nothing here reads its fields.
 */
public final class QueueRecord {
}
