package app.encoding;

/**
 * What Encoder7 takes; nothing here reads its fields.
 */
public final class Ticket {
}
