/*
 * Extension helpers on g0_2 that inspect the object returned by Y0(). An a0_2 result counts as
 * flexible and supplies b and c as its two bounds. An o0_2 result serves as both bounds. Also
 * wraps arrays in c_2 and defines two named u_2 marker constants.
 */
package types.util

import dr.a0_2
import dr.g0_2
import dr.o0_2
import io.i_2
import vr.u_2
import xo.c_2

/**
 * The cast is unconditional, so this throws ClassCastException unless isFlexible is true.
 */
val g0_2.flexibility: a0_2
    get() = this.Y0() as a0_2

val g0_2.isFlexible: Boolean
    get() = this.Y0() is a0_2

fun <T> arrayIterator(array: Array<T>): c_2<T> {
    return c_2(array)
}

/**
 * A Y0() result that is neither a0_2 nor o0_2 makes both this and upperIfFlexible throw i_2.
 */
val g0_2.lowerIfFlexible: o0_2
    get() = when (val unwrapped = this.Y0()) {
        is a0_2 -> unwrapped.b
        is o0_2 -> unwrapped
        else -> throw i_2()
    }

val g0_2.upperIfFlexible: o0_2
    get() = when (val unwrapped = this.Y0()) {
        is a0_2 -> unwrapped.c
        is o0_2 -> unwrapped
        else -> throw i_2()
    }

@JvmField
val nullMarker: u_2 = u_2("NULL")

@JvmField
val uninitializedMarker: u_2 = u_2("UNINITIALIZED")
