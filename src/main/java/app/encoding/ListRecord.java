package app.encoding;

/**
 * What FloatEncoder takes; nothing here reads its fields.
 */
public final class ListRecord {
}
