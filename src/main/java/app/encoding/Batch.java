package app.encoding;

/**
 * What Encoder13 takes; nothing here reads its fields.
 */
public final class Batch {
}
