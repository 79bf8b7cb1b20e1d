/*
 * A receiver context for any declaration: it keeps the descriptor and outer name and, unlike a
 * class context, passes an optional typed context to its base.
 */
package alraren

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    override val outerContext: Name?,
    typedContext: TypedContext?,
) : ContextBase(receiverType, typedContext), ReceiverContext {
    override fun toString(): String = "Cxt { $declarationDescriptor }"
}
