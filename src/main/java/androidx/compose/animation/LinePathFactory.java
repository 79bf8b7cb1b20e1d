/*
 * Small builders: a PathBuilder already holding one straight segment, and StringBuilder helpers
 * that append and then return the full text.
 */
package androidx.compose.animation;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class LinePathFactory {
    public static final PathBuilder createLinePath(float f, float f2, float f3, float f4) {
        // A fresh builder is returned so the caller can keep adding segments after the first line.
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.lineTo(f3, f4);
        return pathBuilder;
    }

    public static final String appendFloatAndChar(StringBuilder sb, float f, char c) {
        // For example, with 1.5f and ',' the text gains "1.5,", and the whole builder is returned
        // as a string.
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static final StringBuilder newStringBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
