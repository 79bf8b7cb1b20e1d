package app.codec;

/**
 * What NotificationEncoder takes; nothing here reads its fields.
 */
public final class Notification {
}
