package app.encoding;

/**
 * What Encoder12 takes; nothing here reads its fields.
 */
public final class ErrorConsumer {
}
