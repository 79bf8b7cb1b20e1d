package app.supertypes;

import com.google.android.gms.internal.measurement.kb_2;
import com.google.android.gms.internal.measurement.nb_2;

import collections.IterableExtensions;

import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;

import graph.GraphTraversal;

import java.util.Collection;

import measurement.ValueSupplier;

import sequences.Sequence;
import sequences.SequenceExtensions;
import sequences.SequenceIterable;

import types.KotlinType;

public final class SupertypesFunction implements GraphTraversal.Neighbors, ValueSupplier {
    public static final SupertypesFunction INSTANCE;

    static {
        INSTANCE = new SupertypesFunction();
    }

    /**
     * Each direct supertype is mapped by SupertypeMappers.TO_CLASS. The cast throws for a
     * descriptor that is not a ClassDescriptor.
     */
    @Override
    public Iterable getNeighbors(final Object o) {
        final ClassifierDescriptor descriptor = (ClassDescriptor) o;
        final Collection<KotlinType> supertypes = descriptor.getTypeConstructor().getSupertypes();
        final Sequence mapped = SequenceExtensions.map(IterableExtensions.asSequence((Iterable) supertypes), SupertypeMappers.TO_CLASS);
        return new SequenceIterable(mapped);
    }

    @Override
    public Object get() {
        // The value is cast to int and boxed, so callers receive an Integer.
        return (int) ((nb_2) kb_2.b.get()).g0();
    }
}
