/*
 * Wraps a wo.l_2 function as a DoubleUnaryOperator. Each input is boxed to Double and passed to
 * invoke, and the Number it returns is unboxed.
 */
package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

public final class DoubleUnaryFunctionAdapter implements DoubleUnaryOperator {
    public final wo.l_2 function;

    public DoubleUnaryFunctionAdapter(wo.l_2 function1) {
        this.function = function1;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d2) {
        return ((Number) this.function.invoke(Double.valueOf(d2))).doubleValue();
    }
}
