// Adapter under an invented name for Kotlin's Iterable.joinToString (kotlin.collections.CollectionsKt):
// a null separator, prefix, postfix or transform takes Kotlin's default (", ", "", "", none); the
// mask argument of the compiled default call is not needed.
package collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return CollectionsKt.joinToString(items, separator != null ? separator : ", ", prefix != null ? prefix : "",
                postfix != null ? postfix : "", -1, "...", transform);
    }
}
