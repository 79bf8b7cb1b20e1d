/*
 * Final subclass of EncodingBase that adds nothing beyond a constructor calling super().
 */
package app.base;

import app.encoding.EncodingBase;

public final class PlaceholderBase extends EncodingBase {
    public PlaceholderBase() {
        super();
    }

}
