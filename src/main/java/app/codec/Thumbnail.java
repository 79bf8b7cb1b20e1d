package app.codec;

/**
 * What ThumbnailEncoder takes; nothing here reads its fields.
 */
public final class Thumbnail {
}
