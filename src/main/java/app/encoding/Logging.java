package app.encoding;

/**
 * The logging part of a Settings3; nothing here reads its fields.
 */
public final class Logging {
}
