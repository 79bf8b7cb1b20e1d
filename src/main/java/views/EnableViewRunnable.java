package views;

import android.view.View;

/**
 * Enables its view again when run; SingleClickListener posts it after the click window. [kind] is
 * the caller's variant number (1).
 */
public final class EnableViewRunnable implements Runnable {
    public final View view;
    public final int kind;

    public EnableViewRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.view.setEnabled(true);
    }
}
