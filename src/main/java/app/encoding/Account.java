package app.encoding;

/**
 * What Encoder4 takes; nothing here reads its fields.
 */
public final class Account {
}
