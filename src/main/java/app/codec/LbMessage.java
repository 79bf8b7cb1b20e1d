package app.codec;

/**
 * What LbEncoder takes; nothing here reads its fields.
 */
public final class LbMessage {
}
