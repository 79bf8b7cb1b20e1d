package app.encoding;

/**
 * What Encoder14 takes; nothing here reads its fields.
 */
public final class Alert {
}
