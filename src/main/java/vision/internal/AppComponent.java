package vision.internal;

/**
 * How a tagged integer field is written.
 */
public enum AppComponent {
    DEFAULT
}
