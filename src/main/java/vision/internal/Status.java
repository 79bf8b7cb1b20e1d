package vision.internal;

/**
 * What StatusEncoder takes; nothing here reads its fields.
 */
public final class Status {
}
