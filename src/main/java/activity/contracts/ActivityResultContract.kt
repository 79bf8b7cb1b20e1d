package activity.contracts

import android.content.Intent
import android.content.Context as j_2

public abstract class ActivityResultContract<I, O> {
    public abstract fun createIntent(
        context: j_2,
        input: I,
    ): Intent

    public abstract fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): O

    /**
     * The default null means no immediate result is available for any input.
     */
    public open fun getSynchronousResult(
        context: j_2,
        input: I,
    ): a_3<O>? {
        return null
    }

    /**
     * Wrapper that lets a result of nullable type T still be told apart from "no result".
     */
    public class a_3<T>(public val value: T)
}
