/*
 * Turns a YUV_420_888 camera frame into an NV21 YuvImage. The luma plane is copied row by row
 * without its stride padding, then V and U samples are interleaved in the order NV21 requires.
 */
package net.talriria.face.iad.capture.internal;

import android.graphics.YuvImage;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

/** Converts a YUV_420_888 ImageProxy to an NV21 YuvImage. */
public abstract class YuvImageConverter {
    public static YuvImage toYuvImage(ImageProxy image) {
        // 35 is ImageFormat.YUV_420_888; any other format is rejected with
        // IllegalArgumentException.
        if (image.getFormat() != 35) {

            String message = "Incorrect image format of the input image proxy: " + image.getFormat();
            throw new IllegalArgumentException(message.toString());
        }


        ImageProxy.PlaneProxy yPlane = image.getPlanes()[0];
        ImageProxy.PlaneProxy uPlane = image.getPlanes()[1];
        ImageProxy.PlaneProxy vPlane = image.getPlanes()[2];


        ByteBuffer yBuffer = yPlane.getBuffer();
        ByteBuffer uBuffer = uPlane.getBuffer();
        ByteBuffer vBuffer = vPlane.getBuffer();

        yBuffer.rewind();
        uBuffer.rewind();
        vBuffer.rewind();

        int ySize = yBuffer.remaining();

        // Luma bytes plus half a frame for chroma; for 640x480 with row stride 640 this is 307200
        // + 153600 = 460800.
        int allSize = ySize + image.getHeight() * image.getWidth() / 2;

        byte[] nv21 = new byte[allSize];

        int position = 0;

        for (int row = 0; row < image.getHeight(); row++) {
            yBuffer.get(nv21, position, image.getWidth());
            position += image.getWidth();
            // Skips the row padding to reach the next row's start, clamped to ySize so the
            // position never passes the buffer's limit after the last row.
            yBuffer.position(Math.min(ySize, yBuffer.position() - image.getWidth() + yPlane.getRowStride()));
        }

        int chromaHeight = image.getHeight() / 2;
        int chromaWidth = image.getWidth() / 2;
        int vRowStride = vPlane.getRowStride();
        int uRowStride = uPlane.getRowStride();
        int vPixelStride = vPlane.getPixelStride();
        int uPixelStride = uPlane.getPixelStride();

        byte[] vSSRow = new byte[vRowStride];
        byte[] uSSRow = new byte[uRowStride];

        for (int row = 0; row < chromaHeight; row++) {
            // The final chroma row can be shorter than the stride, so only the remaining bytes are
            // read.
            vBuffer.get(vSSRow, 0, Math.min(vRowStride, vBuffer.remaining()));
            uBuffer.get(uSSRow, 0, Math.min(uRowStride, uBuffer.remaining()));

            int vPos = 0;
            int uPos = 0;

            for (int col = 0; col < chromaWidth; col++) {
                // V before U is the NV21 order; with a pixel stride of 2, every other byte of an
                // interleaved plane is read.
                nv21[position++] = vSSRow[vPos];
                nv21[position++] = uSSRow[uPos];

                vPos += vPixelStride;
                uPos += uPixelStride;
            }
        }

        // 17 is ImageFormat.NV21; null strides let YuvImage derive them from the width.
        YuvImage yuvImage = new YuvImage(nv21, 17, image.getWidth(), image.getHeight(), null);

        return yuvImage;
    }
}
