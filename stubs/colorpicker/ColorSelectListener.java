// Adapter under a shrunk name for ColorPickerView's ColorEnvelopeListener (com.github.skydoves:colorpickerview):
// the first commit's listeners take the picked colour as one ColorInfo.
package colorpicker;

import colormodel.ColorInfo;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public interface ColorSelectListener extends ColorEnvelopeListener {

    void onColorSelected(ColorInfo colorInfo);

    @Override
    default void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
        onColorSelected(new ColorInfo(envelope));
    }
}
