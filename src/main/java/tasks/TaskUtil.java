package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Makes Play services tasks: one already completed with a value, or one that runs work on an
 * executor.
 */
public final class TaskUtil {
    private TaskUtil() {
    }

    public static <T> Task<T> completed(T value) {
        return Tasks.forResult(value);
    }

    public static <T> Task<T> run(Executor executor, Callable<T> work) {
        return Tasks.call(executor, work);
    }
}
