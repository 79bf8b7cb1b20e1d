/*
 * Static helpers used in inspector and vector-path code. One passes the InspectorInfo to xo.n_2.f,
 * sets its name and returns its property sequence so the caller can add values. Another appends
 * recyclerView.B() to a builder. The third draws two absolute line segments, closes the path and
 * returns its node list.
 */
package androidx.compose.animation;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class InspectorPathUtils {
    public static final ValueElementSequence setInspectorName(InspectorInfo inspectorInfo, String str, String str2) {
        xo.n_2.f(inspectorInfo, str);
        inspectorInfo.setName(str2);
        // The returned sequence belongs to inspectorInfo, so values the caller sets on it are
        // recorded on that info.
        return inspectorInfo.getProperties();
    }

    public static final String appendRecyclerViewInfo(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.B());
        // The builder is modified in place; the returned string is a snapshot of all its contents.
        return sb.toString();
    }

    public static final List closedLinePath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        // Absolute coordinates: the segments go to (f,f2) then (f3,f4), and close returns to the
        // last moveTo point.
        pathBuilder.lineTo(f, f2);
        pathBuilder.lineTo(f3, f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }
}
