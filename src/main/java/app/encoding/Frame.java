package app.encoding;

/**
 * What Encoder0 takes; nothing here reads its fields.
 */
public final class Frame {
}
