/*
 * Exposes the loadFunction member of y_2 as a two-argument callable reference that reports its
 * name, JVM signature and owner class.
 */
package reflection

import ep.f_2
import hq.h_2
import wo.p_2
import xo.i0_2
import xo.k_2
import app.reflect.y_2

// Callable reference to the "loadFunction" member of y_2.
internal object LoadFunctionReference : k_2(2), p_2<y_2, h_2, Any?> {
    override fun C() = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun getName() = "loadFunction"

    /**
     * Calling the reference runs p0.e(p1) on the given receiver.
     */
    override fun invoke(p0: y_2, p1: h_2): Any? = p0.e(p1)


    override fun r(): f_2 = i0_2.a(y_2::class.java)
}
