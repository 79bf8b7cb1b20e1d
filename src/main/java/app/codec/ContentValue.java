package app.codec;

/**
 * A content value of barcode options and of a StateHolder; nothing here reads its fields.
 */
public final class ContentValue {
}
