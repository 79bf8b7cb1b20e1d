package vision.internal;

/**
 * The list view that an AbstractImmutableSet caches; nothing here reads its fields.
 */
public final class PageState {
}
