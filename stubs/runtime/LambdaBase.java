// Adapter under an invented name for kotlin.jvm.internal.Lambda, the base of compiled Kotlin
// lambdas, made with their arity.
package runtime;

public abstract class LambdaBase<R> extends kotlin.jvm.internal.Lambda<R> {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
