package scan;

/**
 * The state of the scanning component, looked up from the container.
 */
public final class ScanState {
}
