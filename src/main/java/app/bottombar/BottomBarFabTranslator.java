/*
 * Sets a floating action button's horizontal translation from the bottom app bar's y result for
 * the stored offset, then calls the button's m with a callback and true.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomBarFabTranslator extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    /**
     * Passed unchanged to the bar's y on each call to a, so the same offset always yields the same
     * request.
     */
    public final int fabOffset;

    public BottomBarFabTranslator(BottomAppBar bar, int fabOffset) {
        this.bar = bar;
        this.fabOffset = fabOffset;
    }

    @Override
    public final void a(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(this.bar.y(this.fabOffset));
        floatingActionButton.m(new FloatingActionButton.a_2() {

            @Override
            public final void b() {
                int j0 = BottomAppBar.j0;
            }
        }, true);
    }
}
