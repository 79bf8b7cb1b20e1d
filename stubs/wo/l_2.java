// Stands in for the shrunk name `wo.l_2` of Kotlin's one-argument function type
// (kotlin.jvm.functions.Function1); it only hands on to it.
package wo;

public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
