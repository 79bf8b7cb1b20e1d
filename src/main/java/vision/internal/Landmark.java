package vision.internal;

/**
 * What LandmarkEncoder takes; nothing here reads its fields.
 */
public final class Landmark {
}
