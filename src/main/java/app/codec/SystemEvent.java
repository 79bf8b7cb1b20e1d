package app.codec;

/**
 * What SystemEventEncoder takes; nothing here reads its fields.
 */
public final class SystemEvent {
}
