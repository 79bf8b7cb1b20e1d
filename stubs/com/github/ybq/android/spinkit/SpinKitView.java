// Stand-in for SpinKit's SpinKitView (com.github.ybq:Android-SpinKit, not served): the loading spinner the
// result and privacy-policy layouts inflate. Callers only show and hide it, so it is a plain View here.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SpinKitView extends View {
    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
