package app.disposable;

/**
 * A resource that can be released; CompositeDisposable and RunnableDisposable implement it.
 */
public interface Disposable {
    void dispose();
}
