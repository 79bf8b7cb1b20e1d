// Stands in for the Smart Engines ID SDK (proprietary, served by no registry): only the members the app calls.
package com.smartengines.common;

/** An engine image built from a YUV frame; quarter turns swap its width and height. */
public class Image {
    private int width;
    private int height;

    private Image(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static Image FromYUV(byte[] y, byte[] u, byte[] v, YUVDimensions dimensions) {
        return new Image(dimensions.width, dimensions.height);
    }

    public void Rotate90(int times) {
        if (times % 2 != 0) {
            int w = width;
            width = height;
            height = w;
        }
    }

    public Size GetSize() {
        return new Size(width, height);
    }

    public int GetWidth() {
        return width;
    }

    public int GetHeight() {
        return height;
    }
}
