package app.heartbeat;

import tasks.PendingTask;

/**
 * Implementations may return an already completed task instead of scheduling work.
 */
public interface HeartBeatTaskProvider {
    PendingTask getHeartBeatTask();
}
