/*
 * Holds Disposables in an open-addressing ObjectHashSet and disposes them as a group. The volatile
 * disposed flag gives each method an unlocked fast path, and every change to the set happens under
 * synchronized(this) after the flag is checked again. dispose() ends the container for good, after
 * which add disposes its argument at once; clear() disposes the current members but keeps the
 * container usable. The actual dispose calls run outside the lock in the static dispose helper,
 * which gathers failures and rethrows them after every member has been tried.
 */
package app.disposable;

import io.reactivex.rxjava3.exceptions.CompositeException;
import cn.DisposableContainer;
import h1.TextValidator;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import on.ObjectHashSet;

import java.util.ArrayList;
import java.util.List;

public final  class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Null until the first add, and reset to null by clear and dispose, which hand the detached
     * set to the static helper.
     */
    public ObjectHashSet<Disposable> disposables;
    /**
     * Volatile so the unlocked checks see a dispose made on another thread; it only ever goes from
     * false to true.
     */
    public volatile boolean disposed;

    @Override
    public final boolean add(Disposable disposable) {
        // The unlocked check is repeated under the lock because another thread may dispose between
        // the two.
        if (!this.disposed) {
            synchronized(this) {
                if (!this.disposed) {
                    ObjectHashSet<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new ObjectHashSet<>();
                        this.disposables = set;
                    }

                    set.add(disposable);
                    return true;
                }
            }
        }

        // Reached once the container is disposed: the caller's disposable is disposed instead of
        // being held, and false reports that it was not added.
        disposable.dispose();
        return false;
    }

    public final void clear() {
        if (!disposed) {
            ObjectHashSet<Disposable> toDispose;

            synchronized (this) {
                if (disposed) {
                    return;
                }

                // The set is detached under the lock and disposed after it, so other threads' add
                // and remove calls do not wait on dispose callbacks; disposed stays false, so
                // later adds are accepted.
                toDispose = disposables;
                disposables = null;
            }

            dispose(toDispose);
        }
    }

    @Override
    public final void dispose() {
        if (!disposed) {
            ObjectHashSet<Disposable> toDispose;

            synchronized (this) {
                if (disposed) {
                    return;
                }

                // Set under the lock before the set is detached, so an add that takes the lock
                // afterwards sees it and disposes its argument.
                disposed = true;

                toDispose = disposables;
                disposables = null;
            }

            dispose(toDispose);
        }
    }

    public static void dispose(ObjectHashSet disposables) {
        if (disposables == null) {
            return;
        }

        List<Throwable> errors = null;

        // keys is the raw slot array and its empty slots are null; the instanceof check skips
        // them.
        for (Object o : disposables.keys) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    // Each failure is reported, collected, and the loop continues, so one throwing
                    // disposable does not stop the rest.
                    TextValidator.reportError(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }

                    errors.add(ex);
                }
            }

        }

        if (errors != null) {
            // A single failure goes through ExceptionHelper.wrapOrThrow, which rethrows errors and
            // runtime exceptions as they are and wraps checked ones; two or more are combined in
            // one CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable)errors.get(0));
            } else {
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public final boolean remove(Disposable disposable) {
        if (disposable == null) {
            // A null argument is rejected even when the container is already disposed.
            throw new NullPointerException("disposables is null");
        }
        if (disposed) {
            return false;
        }
        synchronized(this) {
            if (disposed) {
                return false;
            }
            ObjectHashSet<Disposable> set = this.disposables;
            if (set != null) {
                Object[] keys = set.keys;
                int mask = set.mask;
                // Spread the hash to find the start slot, then probe linearly.
                int hash = disposable.hashCode() * -1640531527;
                // The multiply may overflow, and the wrapped int is kept; the xor folds the upper
                // 16 bits into the low bits that the mask keeps, so with mask 15 the start slot is
                // in 0..15.
                int index = (hash ^ hash >>> 16) & mask;
                Object current = keys[index];
                if (current != null) {
                    while (!current.equals(disposable)) {
                        // Probing wraps around: with mask 15, slot 15 moves to (16 & 15) = 0.
                        // Reaching an empty slot means the disposable is absent.
                        index = index + 1 & mask;
                        current = keys[index];
                        if (current == null) {
                            return false;
                        }
                    }
                    // The found slot is removed from the set, but the removed disposable is not
                    // disposed here.
                    set.removeEntry(index, mask, keys);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final boolean removeAndDispose(Disposable d) {
        // Only a disposable that was found and removed gets disposed; one not held, or any call
        // after dispose, is left alone and returns false.
        if (this.remove(d)) {
            d.dispose();
            return true;
        } else {
            return false;
        }
    }
}
