package app.encoding;

/**
 * What CharEncoder takes; nothing here reads its fields.
 */
public final class StackRecord {
}
