/*
 * Maps Kotlin callables and types to their Java reflection members and Type, giving null when no
 * matching member exists.
 */
package reflection

import ep.g_2
import ep.l_2
import ep.p_2
import ep.v_2
import hp.l0_2
import hp.x0_2
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import xo.o_2

internal val <T> g_2<out T>.javaConstructor: Constructor<T>?
    get() = x0_2.a(this)?.r()?.b() as? Constructor<T>

internal val l_2<*>.javaField: Field?
    get() = x0_2.c(this)?.j?.value as Field?

internal val l_2<*>.javaGetter: Method? get() = c().javaMethod

internal val g_2<*>.javaMethod: Method? get() = x0_2.a(this)?.r()?.b() as? Method

/**
 * Uses l0_2.i() when it is not null, then o_2.i() when this is an o_2, and otherwise v_2.b(this,
 * false).
 */
internal val p_2.javaType: Type
    get() = (this as l0_2).i() ?: ((this as? o_2)?.i() ?: v_2.b(this, false))
