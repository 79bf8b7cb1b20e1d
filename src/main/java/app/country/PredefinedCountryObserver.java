/*
 * Reacts to each country list for CountrySelectionPredefinedFragment by taking one item, the one
 * returned by jo.z_2.P, and showing its name and flag. It then starts loading document types
 * through the main view model and, when a camera session controller exists, hands that controller
 * the same item. A null item leaves everything unchanged; a missing label or flag view aborts with
 * an exception.
 */
package app.country;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.camera.session.CameraSessionController;

import java.util.List;

import app.country.CountryItem;

public final class PredefinedCountryObserver implements Observer {
    public final CountrySelectionPredefinedFragment fragment;

    public PredefinedCountryObserver(CountrySelectionPredefinedFragment countrySelectionPredefinedFragment) {
        this.fragment = countrySelectionPredefinedFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object result) {
        List<CountryItem> countryList = (List) result;
        int defaultValue = CountrySelectionPredefinedFragment.defaultValue;
        xo.Intrinsics.f(this.fragment, "this$0");
        xo.Intrinsics.f(countryList, "countryList");
        CountryItem selectedDocItem = (CountryItem) jo.z_2.P(countryList);
        // When jo.z_2.P yields null, the method returns without touching the views or the view
        // model.
        if (selectedDocItem != null) {
            TextView textView = this.fragment.countryNameView;
            if (textView != null) {
                // The label is set before the flag view is checked, so a missing flag view still
                // leaves the new name on screen.
                textView.setText(selectedDocItem.getName());
                ImageView countryFlagView = this.fragment.countryFlagView;
                if (countryFlagView != null) {
                    // The drawable comes from the item's flag resource id via the fragment's
                    // activity; requireActivity throws IllegalStateException if the fragment is
                    // not attached.
                    countryFlagView.setImageDrawable(
                            f2.a_2.e(this.fragment.requireActivity(), selectedDocItem.getFlagResource()));
                    // With no camera session controller, only the label and flag are updated.
                    // The country's document types load while the screen shows it, for document selection after Start.
                    this.fragment.getGallazaMainViewModel().loadDocumentTypes(() -> kotlin.Unit.INSTANCE);
                    // Document types load whether or not a controller exists; only this hand-off
                    // depends on it, and both branches then return.
                    CameraSessionController cameraSessionController = this.fragment.getGallazaMainViewModel().getCameraSessionController();
                    if (cameraSessionController != null) {
                        cameraSessionController.setDocumentCallback(selectedDocItem);
                        return;
                    }
                    return;
                }
                xo.Intrinsics.l("ivPredefinedCountry");
                throw null;
            }
            xo.Intrinsics.l("tvPredefinedCountry");
            throw null;
        }
    }
}
