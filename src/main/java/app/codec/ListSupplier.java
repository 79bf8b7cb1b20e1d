package app.codec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Supplies each new key's value list, with the capacity of 3 the multimaps use. */
final class ListSupplier implements Supplier<List> {
    @Override
    public List get() {
        return new ArrayList(3);
    }
}
