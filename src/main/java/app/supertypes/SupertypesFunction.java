/*
 * A shared stateless singleton with two roles. As DFS neighbors it yields a class descriptor's
 * direct supertypes mapped to classes, letting a depth-first search walk the class hierarchy. As a
 * flag supplier it returns an integer read from a static provider. Each call reads afresh and
 * nothing is cached.
 */
package app.supertypes;

import com.google.android.gms.internal.measurement.kb_2;
import com.google.android.gms.internal.measurement.nb_2;

import flags.FlagSupplier;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.utils.DFS;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SupertypesFunction implements DFS.Neighbors, FlagSupplier {
    public static final SupertypesFunction INSTANCE;

    static {
        INSTANCE = new SupertypesFunction();
    }

    @Override
    public Iterable getNeighbors(final Object o) {
        final ClassifierDescriptor descriptor = (ClassDescriptor) o;
        final Collection<KotlinType> supertypes = descriptor.getTypeConstructor().getSupertypes();
        // The sequence is lazy, so supertypes are mapped only as the returned Iterable is walked,
        // and again on each new iteration.
        final Sequence mapped = SequencesKt.map(CollectionsKt.asSequence((Iterable) supertypes), SupertypeMappers.TO_CLASS);
        return SequencesKt.asIterable(mapped);
    }

    @Override
    public Object get() {
        // The provider's value is narrowed to int and returned boxed as an Integer.
        return (int) ((nb_2) kb_2.b.get()).g0();
    }
}
