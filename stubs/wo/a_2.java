// Stands in for the shrunk name `wo.a_2` of Kotlin's no-argument function type
// (kotlin.jvm.functions.Function0); it only hands on to it.
package wo;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
