/*
 * Implements xc.d_2 for ResultRecord values through one shared instance. Its static block runs
 * once at class load and passes FieldTag.class with ResolutionMode numbers 1, 2 and 3, each with
 * DefaultStyle.DEFAULT, through k0_2.b and then l0_2.b, keeping no result. The a method casts its
 * arguments to ResultRecord and xc.e_2.
 */
package app.codec;

import androidx.compose.ui.graphics.k0_2;
import androidx.compose.ui.graphics.l0_2;

import java.io.IOException;

public final class ResultRecordEncoder implements xc.d_2 {

    public static final ResultRecordEncoder INSTANCE = new ResultRecordEncoder();

    static {
        Class<FieldTag> cls = FieldTag.class;
        DefaultStyle defaultStyle = DefaultStyle.DEFAULT;
        l0_2.b(k0_2.b(cls, new ResolutionMode(1, defaultStyle)));
        Class<FieldTag> cls2 = FieldTag.class;
        DefaultStyle defaultStyle2 = DefaultStyle.DEFAULT;
        l0_2.b(k0_2.b(cls2, new ResolutionMode(2, defaultStyle2)));
        Class<FieldTag> cls3 = FieldTag.class;
        DefaultStyle defaultStyle3 = DefaultStyle.DEFAULT;
        l0_2.b(k0_2.b(cls3, new ResolutionMode(3, defaultStyle3)));
    }

    // Checks the argument types, then always fails with a NullPointerException.
    @Override
    public final void a(Object obj, Object encoderContext) throws IOException {
        ResultRecord record = (ResultRecord) obj;
        xc.e_2 context = (xc.e_2) encoderContext;
        throw null;
    }
}
