package executors;

/**
 * An Executor that runs each command on the thread that hands it over.
 */
import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    public static final InlineExecutor INSTANCE = new InlineExecutor();

    private InlineExecutor() {
    }

    /** Runs the command at once, on the calling thread. */
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
