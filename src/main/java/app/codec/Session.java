package app.codec;

/**
 * What SessionEncoder takes; nothing here reads its fields.
 */
public final class Session {
}
