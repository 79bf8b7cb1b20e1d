package app.encoding;

/**
 * What Encoder3 takes; nothing here reads its fields.
 */
public final class Token {
}
