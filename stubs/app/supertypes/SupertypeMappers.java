// Stand-in for kotlin-reflect's private lambda that turns a supertype into its class (the served
// library's is LazyJavaStaticClassScope's `it.constructor.declarationDescriptor as? ClassDescriptor`).
// SupertypesFunction maps with `map`, not `mapNotNull`, and reads each result as a ClassDescriptor,
// so here the supertype's declaration descriptor is cast.
package app.supertypes;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

final class SupertypeMappers {
    static final Function1<KotlinType, ClassDescriptor> TO_CLASS =
            type -> (ClassDescriptor) type.getConstructor().getDeclarationDescriptor();

    private SupertypeMappers() {
    }
}
