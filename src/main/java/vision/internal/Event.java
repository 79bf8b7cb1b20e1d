package vision.internal;

/**
 * What EventEncoder takes; nothing here reads its fields.
 */
public final class Event {
}
