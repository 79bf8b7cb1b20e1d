package app.codec;

/**
 * What Y2Encoder takes; nothing here reads its fields.
 */
public final class Y2Message {
}
