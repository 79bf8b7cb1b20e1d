package app.codec;

/**
 * What EncoderForJeType takes; nothing here reads its fields.
 */
public final class JeMessage {
}
