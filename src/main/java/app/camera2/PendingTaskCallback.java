/*
 * Reacts to the outcome of a capture session's setup: success is ignored, while failure finishes
 * closing the session, reports the configure failure to the session's repository, and then removes
 * the session from the repository's creatingSessions while holding the repository lock.
 */
package app.camera2;

import async.ResultCallback;

public final class PendingTaskCallback implements ResultCallback {
    public final CaptureSessionBase task;

    public PendingTaskCallback(CaptureSessionWithOpener session) {
        this.task = session;
    }

    @Override
    public final void onSuccess(Object obj) {
    }

    @Override
    public final void onFailure(Throwable th) {
        CaptureSessionBase session = this.task;
        session.finishClose();
        CaptureSessionRepository repository = session.sessionRepository;
        repository.onSessionConfigureFailed(session);
        synchronized (repository.lock) {
            repository.creatingSessions.remove(session);
        }
    }
}
