package app.encoding;

/**
 * What IntEncoder takes; nothing here reads its fields.
 */
public final class MapRecord {
}
