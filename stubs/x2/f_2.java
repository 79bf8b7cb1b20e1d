// Adapter under a shrunk name for androidx.core.widget.ImageViewCompat: the first commit's code calls its
// members by their shrunk names, and this hands each on to the real AndroidX class.
package x2;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

public final class f_2 {
    private f_2() {
    }

    public static void c(ImageView view, ColorStateList tintList) {
        ImageViewCompat.setImageTintList(view, tintList);
    }
}
