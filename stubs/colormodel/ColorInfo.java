// Adapter under a shrunk name for ColorPickerView's ColorEnvelope (com.github.skydoves:colorpickerview): the
// first commit reads the picked colour and its hex code as fields.
package colormodel;

import com.skydoves.colorpickerview.ColorEnvelope;

public final class ColorInfo {

    /** The picked colour (ARGB). */
    public final int color;

    /** The picked colour as eight hex digits, alpha first ("FF1A2B3C"). */
    public final String hexCode;

    public ColorInfo(ColorEnvelope envelope) {
        this.color = envelope.getColor();
        this.hexCode = envelope.getHexCode();
    }
}
