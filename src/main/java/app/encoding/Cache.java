package app.encoding;

/**
 * What Encoder17 takes; nothing here reads its fields.
 */
public final class Cache {
}
