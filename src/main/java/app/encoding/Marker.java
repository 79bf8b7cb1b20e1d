package app.encoding;

/**
 * What Encoder15 takes; nothing here reads its fields.
 */
public final class Marker {
}
