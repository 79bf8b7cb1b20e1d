/*
 * Turns a Kotlin Function1 into an RxJava Predicate; the variant, passed first to the constructor,
 * selects one of two branches that evaluate the function identically.
 */
package app.rx.wrappers;

import a6.FunctionInvoker;
import io.reactivex.rxjava3.functions.Predicate;
import kotlin.jvm.functions.Function1;

public final  class PredicateWrapper implements Predicate {
    public final int variant;
    public final Function1 function;

    public PredicateWrapper(int variant, Function1 function) {
        this.variant = variant;
        this.function = function;
    }

    @Override
    public final boolean test(Object arg0) {
        int variant = this.variant;
        Function1 function = this.function;
        switch (variant) {
            case 0:
                // The result is unboxed from Boolean, so null throws NullPointerException and a
                // non-Boolean result ClassCastException.
                return (Boolean) FunctionInvoker.invoke(function, arg0, arg0);
            default:
                return (Boolean) FunctionInvoker.invoke(function, arg0, arg0);
        }
    }
}
