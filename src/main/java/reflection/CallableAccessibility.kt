/*
 * Reads and turns on Java reflective access for Kotlin callables through the javaField, javaGetter
 * and javaMethod accessors. isAccessible joins the members' flags with AND, so any member that is
 * present and not accessible makes it false. makeAccessible picks a branch by the callable's
 * runtime type and sets isAccessible on each Java member that exists.
 */
package reflection

import ep.c_2
import ep.g_2
import ep.h_2
import ep.l_2
import hp.f0_2
import hp.x0_2
import java.lang.reflect.AccessibleObject

// True when every underlying Java member is accessible; a missing member counts as accessible.
internal val f0_2.isAccessible: Boolean
    get() = when (this) {
        is h_2 -> javaField?.isAccessible != false &&
                  javaGetter?.isAccessible != false &&
                  g().javaMethod?.isAccessible != false
        else -> javaField?.isAccessible != false &&
                javaGetter?.isAccessible != false
    }

// Turns off Java access checks on every underlying member of the callable.
internal fun c_2<*>.makeAccessible() {
    // when takes the first matching branch, so h_2 and l_2<*> are tested before the l_2.b_2 and
    // h_2.a_2 branches, which only see callables the earlier checks did not match.
    when (this) {
        is h_2 -> {
            javaField?.isAccessible = true
            javaGetter?.isAccessible = true
            g().javaMethod?.isAccessible = true
        }
        is l_2<*> -> {
            javaField?.isAccessible = true
            javaGetter?.isAccessible = true
        }
        is l_2.b_2 -> {
            d().javaField?.isAccessible = true
            (this as g_2<*>).javaMethod?.isAccessible = true
        }
        is h_2.a_2 -> {
            d().javaField?.isAccessible = true
            (this as g_2<*>).javaMethod?.isAccessible = true
        }
        is g_2<*> -> {
            javaMethod?.isAccessible = true
            // A null descriptor or member skips this step, and the safe cast ignores a member that
            // is not an AccessibleObject.
            val descriptor = x0_2.a(this)
            val member = descriptor?.C()?.b()
            (member as? AccessibleObject)?.isAccessible = true
            javaConstructor?.isAccessible = true
        }
        else -> throw UnsupportedOperationException("Unknown callable: $this (${this::class.java})")
    }
}
