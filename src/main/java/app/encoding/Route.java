package app.encoding;

/**
 * What Encoder10 takes; nothing here reads its fields.
 */
public final class Route {
}
