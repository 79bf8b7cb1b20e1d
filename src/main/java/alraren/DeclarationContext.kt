package alraren

import common.KotlinType
import contexts.OuterContext
import descriptors.DeclarationDescriptor

/**
 * Receiver context for a declaration. Unlike ClassContext, it passes a possibly null typed context
 * on to ContextBase.
 */
class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    override val outerContext: OuterContext?,
    typedContext: TypedContext?,
) : ContextBase(receiverType, typedContext), ReceiverContext {
    override fun toString(): String = "Cxt { $declarationDescriptor }"
}
