// Stands in for androidx.activity.OnBackPressedDispatcher under its shrunk name in the R8-merged lambdas of app/ui
// (UiUpdateRunnable kind 0), where it is only handed on.
package app.ui;

public interface b0_2 {
}
