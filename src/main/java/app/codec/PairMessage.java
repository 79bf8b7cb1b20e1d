package app.codec;

/**
 * What PairMessageEncoder takes; nothing here reads its fields.
 */
public final class PairMessage {
}
