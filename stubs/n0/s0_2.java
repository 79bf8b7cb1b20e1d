// Stands in for an unidentified library host under its shrunk name in the R8-merged lambdas of app/ui
// (UiUpdateRunnable kind 1 removes a listener from its e collection). Called member only.
package n0;

import java.util.ArrayList;
import java.util.Collection;

public class s0_2 {
    public final Collection<l0_2> e = new ArrayList<>();
}
