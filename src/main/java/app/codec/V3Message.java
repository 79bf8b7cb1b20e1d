package app.codec;

/**
 * What V3Encoder takes; nothing here reads its fields.
 */
public final class V3Message {
}
