/*
 * Failure callback that stores the failed send's timestamp in its VisionLogger's lastSentMillis,
 * which makes logDetection skip sends for the following 30 minutes.
 */
package vision.internal;

public final class LogFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final long timestamp;
    public final VisionLogger owner;

    public LogFailureListener(VisionLogger visionLogger, long timestamp) {
        this.owner = visionLogger;
        this.timestamp = timestamp;
    }

    @Override
    public final void onFailure(Exception error) {
        owner.lastSentMillis.set(timestamp);
    }
}
