package app.codec;

/**
 * What EncoderForCbType takes; nothing here reads its fields.
 */
public final class CbMessage {
}
