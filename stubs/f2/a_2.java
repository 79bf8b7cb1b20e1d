// Adapter under a shrunk name for androidx.core.content.ContextCompat: the first commit's code calls its
// members by their shrunk names, and this hands each on to the real AndroidX class.
package f2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public final class a_2 {
    private a_2() {
    }

    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable e(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static Executor h(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
