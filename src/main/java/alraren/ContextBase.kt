package alraren

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A receiver of the given type. original is the receiver this one was made from, or itself.
 */
abstract class ContextBase(
    private val receiverType: KotlinType,
    typedContext: TypedContext?,
) : TypedContext {
    val original: TypedContext = typedContext ?: this

    override val type: KotlinType
        get() = receiverType
}
