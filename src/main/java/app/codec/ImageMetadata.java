package app.codec;

/**
 * What ImageMetadataEncoder takes; nothing here reads its fields.
 */
public final class ImageMetadata {
}
