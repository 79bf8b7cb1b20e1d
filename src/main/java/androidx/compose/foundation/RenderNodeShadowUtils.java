/*
 * Forwards an ambient shadow colour as an ARGB int to a platform RenderNode.
 */
package androidx.compose.foundation;

import android.graphics.RenderNode;

public final class RenderNodeShadowUtils {
    public static final void setAmbientShadowColor(RenderNode renderNode, int i) {
        renderNode.setAmbientShadowColor(i);
    }
}
