package app.codec;

/**
 * What LocationEncoder takes; nothing here reads its fields.
 */
public final class Location {
}
