// Stands in for androidx.activity.ComponentActivity under its shrunk name in the R8-merged lambdas of app/ui
// (UiUpdateRunnable kind 0); the served class keeps addObserverForBackInvoker private. Called member only.
package app.ui;

public interface j_2 {
    void addObserverForBackInvoker(b0_2 dispatcher);
}
