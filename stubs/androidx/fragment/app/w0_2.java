// Stands in for androidx.fragment.app.SpecialEffectsController under its shrunk name in the R8-merged lambdas of
// app/ui (UiUpdateRunnable kind 2): b and c are its pending and running operations, private in the served class.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class w0_2 {
    public final List<b_2> b = new ArrayList<>();
    public final List<b_2> c = new ArrayList<>();

    /** Stands in for SpecialEffectsController.Operation. */
    public static class b_2 {
    }
}
