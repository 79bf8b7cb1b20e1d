/*
 * A receiver context for a class: it keeps the class descriptor and outer name, and gives its base
 * the receiver type but no typed context.
 */
package alraren

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class ClassContext(
    val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    override val outerContext: Name?,
) : ContextBase(receiverType, null), ReceiverContext {
    override fun toString(): String = "$type: Ctx { $classDescriptor }"
}
