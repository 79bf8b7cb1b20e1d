package app.codec;

/**
 * What X2Encoder takes; nothing here reads its fields.
 */
public final class X2Message {
}
