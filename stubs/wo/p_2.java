// Stands in for the shrunk name `wo.p_2` of Kotlin's two-argument function type
// (kotlin.jvm.functions.Function2); it only hands on to it.
package wo;

public interface p_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
