// Adapter under an invented name for Kotlin's function type without arguments
// (kotlin.jvm.functions.Function0).
package functions;

public interface Producer<R> extends kotlin.jvm.functions.Function0<R> {
}
