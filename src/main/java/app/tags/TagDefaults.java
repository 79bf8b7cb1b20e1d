package app.tags;

/**
 * The default Resolver of language tags.
 */
import app.support.Resolver;

public final class TagDefaults {
    public static final Resolver RESOLVER = new Resolver() {
    };

    private TagDefaults() {
    }
}
