/*
 * Wraps a class descriptor as a typed context whose type is the class's default type, read fresh
 * on each access. Two wrappers are equal when their descriptors are equal, and the hash code
 * follows the descriptor too, so wrappers can serve as map keys or set members.
 */
package alraren

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorBase
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class ClassTypeWrapper(
    classDescriptor: ClassDescriptorBase,
) : TypedContext, ClassDescriptorOwner {
    @JvmField
    val classDescriptor: ClassDescriptor = classDescriptor
    @JvmField
    val classDescriptorAlias: ClassDescriptor = classDescriptor

    override fun equals(other: Any?): Boolean = classDescriptor == (other as? ClassTypeWrapper)?.classDescriptor
    override val type: KotlinType
        get() = classDescriptor.defaultType
    override fun hashCode(): Int = classDescriptor.hashCode()
    override fun toString(): String = "Class{${classDescriptor.defaultType}}"

    override fun getClassDescriptor(): ClassDescriptor {
        return classDescriptor
    }

}
