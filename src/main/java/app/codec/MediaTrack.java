package app.codec;

/**
 * What MediaTrackEncoder takes; nothing here reads its fields.
 */
public final class MediaTrack {
}
