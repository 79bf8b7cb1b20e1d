package app.encoding;

/**
 * What Encoder8 takes; nothing here reads its fields.
 */
public final class Profile {
}
