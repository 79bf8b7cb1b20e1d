package app.heartbeat;

/**
 * Marks a component of an SDK whose use is counted by the heartbeat.
 */
public interface SdkComponent {
}
