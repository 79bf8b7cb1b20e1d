package app.codec;

/**
 * What AccountEncoder takes; nothing here reads its fields.
 */
public final class Account {
}
