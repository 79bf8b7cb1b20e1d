// Play services' TaskCompletionSource under another name.
package tasks;

public class CompletionSource<T> extends com.google.android.gms.tasks.TaskCompletionSource<T> {
}
