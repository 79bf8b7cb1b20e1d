package app.codec;

/**
 * What RdEncoder takes; nothing here reads its fields.
 */
public final class RdMessage {
}
