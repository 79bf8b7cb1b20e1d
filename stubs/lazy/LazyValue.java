// Adapter under an invented name for Kotlin's kotlin.Lazy: a value made on first use.
package lazy;

public interface LazyValue<T> extends kotlin.Lazy<T> {
}
