package vision.internal;

/**
 * What ErrorEncoder takes; nothing here reads its fields.
 */
public final class ErrorUiHandler {
}
