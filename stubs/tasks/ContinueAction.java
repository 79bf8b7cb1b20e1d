// Shrunk name of play-services-tasks' TaskCompletionSource, as the first commit's Firebase plug-in handlers name it.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ContinueAction<T> extends TaskCompletionSource<T> {
}
