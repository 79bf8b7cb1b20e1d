/*
 * Refreshes both divider images of one step row: it reads the step at position from the adapter's
 * steps, sets that step's divider drawable on the holder's top and bottom divider views, and fades
 * each view in.
 */
package app.results.ui;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import identification.results.ui.GarveLioStepUIViewModel;

public final class ImageSwapRunnable implements Runnable {
    public final GarveLioAdapter adapter;
    public final GarveLioAdapter.StepViewHolder holder;
    public final int position;

    public ImageSwapRunnable(GarveLioAdapter garveLioAdapter, GarveLioAdapter.StepViewHolder stepViewHolder, int i) {
        this.adapter = garveLioAdapter;
        this.holder = stepViewHolder;
        this.position = i;
    }

    @Override
    public final void run() {
        ImageView topImageView = this.holder.getTopDividerView();
        topImageView.setImageResource(((GarveLioStepUIViewModel) this.adapter.getSteps().get(this.position)).getStepDividerRes());
        // Each fade takes alpha from 0 to 1 over 2000 ms, and the two animations start back to
        // back, so the top and bottom dividers appear together.
        ObjectAnimator.ofFloat(topImageView, View.ALPHA, new float[]{0.0f, 1.0f}).setDuration(2000L).start();
        topImageView = this.holder.getBottomDividerView();
        topImageView.setImageResource(((GarveLioStepUIViewModel) this.adapter.getSteps().get(this.position)).getStepDividerRes());
        ObjectAnimator.ofFloat(topImageView, View.ALPHA, new float[]{0.0f, 1.0f}).setDuration(2000L).start();
    }
}
