package app.encoding;

/**
 * What Encoder18 takes; nothing here reads its fields.
 */
public final class Snapshot {
}
