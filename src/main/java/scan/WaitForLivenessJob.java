package scan;

/**
 * The component the optional-module registrar makes: the job that waits for the liveness module.
 */
public final class WaitForLivenessJob {
}
