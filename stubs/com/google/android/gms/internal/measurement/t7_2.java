// Stands in for the shrunk name `t7_2` under which the code reaches Kotlin's
// kotlin.comparisons.compareValues (member `c`); it hands on to the Kotlin runtime.
package com.google.android.gms.internal.measurement;

public final class t7_2 {
    private t7_2() {
    }

    public static <T extends Comparable<?>> int c(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
