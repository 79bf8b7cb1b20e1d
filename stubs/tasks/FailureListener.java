// Adapter under an invented name for Play services' com.google.android.gms.tasks.OnFailureListener.
package tasks;

public interface FailureListener extends com.google.android.gms.tasks.OnFailureListener {
}
