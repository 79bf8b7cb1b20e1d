/*
 * A typed context that can also hand out a class descriptor.
 */
package alraren

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassDescriptorOwner : TypedContext {
    fun getClassDescriptor(): ClassDescriptor
}
