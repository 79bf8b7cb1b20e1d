package app.codec;

/**
 * What ReEncoder takes; nothing here reads its fields.
 */
public final class ReMessage {
}
