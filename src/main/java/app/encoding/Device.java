package app.encoding;

/**
 * What Encoder9 takes; nothing here reads its fields.
 */
public final class Device {
}
