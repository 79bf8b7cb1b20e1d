package app.encoding;

/**
 * What Encoder2 takes; nothing here reads its fields.
 */
public final class Session {
}
