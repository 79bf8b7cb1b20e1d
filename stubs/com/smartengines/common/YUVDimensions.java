// Stands in for the Smart Engines ID SDK (proprietary, served by no registry): only the members the app calls.
package com.smartengines.common;

/** Layout of a YUV frame: each plane's pixel and row stride, the frame size and the format. */
public class YUVDimensions {
    public final int yPixelStride, yRowStride, uPixelStride, uRowStride, vPixelStride, vRowStride, width, height;
    public final YUVType type;

    public YUVDimensions(int yPixelStride, int yRowStride, int uPixelStride, int uRowStride, int vPixelStride,
                         int vRowStride, int width, int height, YUVType type) {
        this.yPixelStride = yPixelStride;
        this.yRowStride = yRowStride;
        this.uPixelStride = uPixelStride;
        this.uRowStride = uRowStride;
        this.vPixelStride = vPixelStride;
        this.vRowStride = vRowStride;
        this.width = width;
        this.height = height;
        this.type = type;
    }
}
