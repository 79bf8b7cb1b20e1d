package alraren

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A receiver value: something that has a Kotlin type.
 */
interface TypedContext {
    val type: KotlinType
}
