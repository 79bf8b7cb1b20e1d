package app.codec;

/**
 * What ReqEncoder takes; nothing here reads its fields.
 */
public final class ReqMessage {
}
