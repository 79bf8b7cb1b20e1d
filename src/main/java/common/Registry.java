package common;

import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide list of registered items.
 */
public final class Registry {
    public static final List items = new ArrayList();

    private Registry() {
    }
}
