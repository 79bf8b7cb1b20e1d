/*
 * A typed context that may carry the name of an enclosing context.
 */
package alraren

import kotlin.reflect.jvm.internal.impl.name.Name

interface ReceiverContext : TypedContext {
    val outerContext: Name?
}
