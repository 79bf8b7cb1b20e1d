package app.encoding;

/**
 * What Encoder16 takes; nothing here reads its fields.
 */
public final class Widget {
}
