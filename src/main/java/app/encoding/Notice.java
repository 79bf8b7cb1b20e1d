package app.encoding;

/**
 * What Encoder11 takes; nothing here reads its fields.
 */
public final class Notice {
}
