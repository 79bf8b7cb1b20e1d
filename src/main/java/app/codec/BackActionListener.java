package app.codec;

/**
 * What X3Encoder takes; nothing here reads its fields.
 */
public final class BackActionListener {
}
