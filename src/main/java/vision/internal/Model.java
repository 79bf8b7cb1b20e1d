package vision.internal;

/**
 * What ModelEncoder takes; nothing here reads its fields.
 */
public final class Model {
}
