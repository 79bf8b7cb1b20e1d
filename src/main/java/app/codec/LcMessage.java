package app.codec;

/**
 * What LcEncoder takes; nothing here reads its fields.
 */
public final class LcMessage {
}
