/*
 * Supplies the Task that computes heartbeat data.
 */
package app.heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartBeatTaskProvider {
    Task getHeartBeatTask();
}
