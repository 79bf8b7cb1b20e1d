// Stands in for androidx.activity.FullyDrawnReporter under its shrunk name in the R8-merged lambdas of app/ui
// (ViewLayoutRunnable kind 0: the report runnable, private in the served class). a(reporter) hands on to the
// reporter's own report.
package app.ui;

public interface r {
    void reportFullyDrawn();

    static void a(r reporter) {
        reporter.reportFullyDrawn();
    }
}
