/*
 * Defines a typed request and result contract: subclasses turn input into an Intent and parse the
 * returned code and Intent into output, while getSynchronousResult returns null by default.
 */
package activity.contracts

import android.content.Intent
import android.content.Context

public abstract class ActivityResultContract<I, O> {
    public abstract fun createIntent(
        context: Context,
        input: I,
    ): Intent

    public abstract fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): O

    public open fun getSynchronousResult(
        context: Context,
        input: I,
    ): a_3<O>? {
        return null
    }

    public class a_3<T>(public val value: T)
}
