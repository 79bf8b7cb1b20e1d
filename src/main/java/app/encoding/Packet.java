package app.encoding;

/**
 * What Encoder1 takes; nothing here reads its fields.
 */
public final class Packet {
}
