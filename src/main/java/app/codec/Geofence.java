package app.codec;

/**
 * What GeofenceEncoder takes; nothing here reads its fields.
 */
public final class Geofence {
}
