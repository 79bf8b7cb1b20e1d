/*
 * Sets one boolean inspector property and hands back the inspector's property sequence for
 * chaining.
 */
package androidx.compose.foundation;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;

public final class BooleanPropertyInspector {
    public static final ValueElementSequence setBooleanProperty(boolean value, ValueElementSequence valueElementSequence, String str, InspectorInfo inspectorInfo) {
        valueElementSequence.set(str, value);
        // The value goes into the sequence that was passed in, but the return value comes from
        // inspectorInfo, so callers chain on the inspector's own sequence.
        return inspectorInfo.getProperties();
    }
}
