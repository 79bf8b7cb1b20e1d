// Stands in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, not served), which the
// colour picker library's generated bindings implement.
package androidx.viewbinding;

import android.view.View;

/** A layout's generated binding: its root view. */
public interface ViewBinding {
    View getRoot();
}
