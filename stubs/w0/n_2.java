// Stands in for an unidentified library holder under its shrunk name in the R8-merged lambdas of app/ui
// (ViewLayoutRunnable kind 1 calls b() on every value of its map d, when d is set). Called member only.
package w0;

import java.util.AbstractMap;

public class n_2 {
    public AbstractMap<Object, v0.d0_2> d;
}
