package alraren

import common.KotlinType
import contexts.OuterContext
import descriptors.ClassDescriptor

/**
 * Receiver context for a class body; ContextBase is always given a null typed context here.
 */
class ClassContext(
    val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    override val outerContext: OuterContext?,
) : ContextBase(receiverType, null), ReceiverContext {
    override fun toString(): String = "$type: Ctx { $classDescriptor }"
}
