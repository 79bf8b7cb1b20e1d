package app.encoding;

/**
 * One update that a LocaleUpdateTask runs.
 */
public final class TaskState implements Event2 {
    public final Holder holder;
    /** Set by LocaleUpdateTask: the request it built. */
    public SettingsBuilder builder;

    public TaskState(Holder holder) {
        this.holder = holder;
    }
}
