package vision.internal;

/**
 * What ResultEncoder takes; nothing here reads its fields.
 */
public final class Result {
}
