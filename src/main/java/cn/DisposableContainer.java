package cn;

import app.disposable.Disposable;

/**
 * Keeps disposables for later release (app.disposable.CompositeDisposable).
 */
public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean removeAndDispose(Disposable disposable);
}
