package app.codec;

/**
 * What OfEncoder takes; nothing here reads its fields.
 */
public final class OfMessage {
}
