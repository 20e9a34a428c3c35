/*
 * Rotates and mirrors NV21 frames in place: a Y plane of width×height bytes followed by a plane of
 * interleaved V,U pairs at half resolution. The rotations build the result in a new buffer of
 * width×height×3/2 bytes and copy it back over the input, so the array must hold at least that
 * many bytes; width and height are assumed even. After a 90° rotation the frame must be read as
 * height wide and width tall.
 */
package com.qiniu.bytedanceplugin.utils;

public class Nv21Rotator {

    /**
     * Counter-clockwise: columns are read from rightmost to leftmost, and each column, read top to
     * bottom, becomes an output row. Chroma moves in two-byte pairs, so V stays before U.
     */
    public static void rotateNv21Left90(byte[] data, int imageWidth, int imageHeight) {
        int frameSize = imageWidth * imageHeight;
        int t = 0;
        byte[] outputData = new byte[frameSize * 3 / 2];
        for (int j = imageWidth - 1; j >= 0; j--) {
            for (int i = 0; i < imageHeight; i++) {//y
                outputData[t++] = data[i * imageWidth + j];
            }
        }
        for (int j = imageWidth - 1; j > 0; j -= 2) {
            for (int i = 0; i < imageHeight / 2; i++) {//uv
                outputData[t++] = data[frameSize + i * imageWidth + (j - 1)];
                outputData[t++] = data[frameSize + i * imageWidth + j];
            }
        }
        System.arraycopy(outputData, 0, data, 0, outputData.length);
    }

    /**
     * Clockwise: columns are read left to right, each from bottom to top. The chroma plane is
     * filled backwards from its last byte, writing U and then V, so each pair still ends up in V,U
     * order.
     */
    public static void rotateNv21Right90(byte[] data, int imageWidth, int imageHeight) {
        int frameSize = imageWidth * imageHeight;
        int t = 0;
        byte[] outputData = new byte[frameSize * 3 / 2];
        for (int j = 0; j < imageWidth; j++) {
            for (int i = imageHeight - 1; i >= 0; i--) {
                outputData[t++] = data[i * imageWidth + j];
            }
        }
        t = frameSize * 3 / 2 - 1;
        for (int j = imageWidth - 1; j > 0; j -= 2) {
            for (int i = 0; i < imageHeight / 2; i++) {//uv
                outputData[t--] = data[frameSize + i * imageWidth + j];
                outputData[t--] = data[frameSize + i * imageWidth + (j - 1)];
            }
        }
        System.arraycopy(outputData, 0, data, 0, outputData.length);
    }

    /**
     * Reverses the Y plane byte by byte, then copies the chroma pairs from last to first without
     * swapping the bytes inside a pair. In a 4×2 frame, the pairs at bytes 8-9 and 10-11 come out
     * as 10-11 followed by 8-9.
     */
    public static void rotateNv21180(byte[] data, int imageWidth, int imageHeight) {
        int frameSize = imageWidth * imageHeight;
        int t = 0;
        byte[] outputData = new byte[frameSize * 3 / 2];
        for (int j = frameSize - 1; j >= 0; j--) {
            outputData[t++] = data[j];
        }
        int length = frameSize * 3 / 2 - 1;
        for (int j = length; j >= frameSize; j -= 2) {
            outputData[t++] = data[j - 1];
            outputData[t++] = data[j];
        }
        System.arraycopy(outputData, 0, data, 0, outputData.length);
    }

    public static void mirrorNv21Horizontal(byte[] data, int imageWidth, int imageHeight) {
        int frameSize = imageWidth * imageHeight;
        // reverse each row of the Y plane
        for (int h = 0, offsetSrc = 0; h < imageHeight; h++, offsetSrc += imageWidth) {
            for (int i = offsetSrc, j = offsetSrc + imageWidth - 1; i < j; i++, j--) {
                byte temp = data[i];
                data[i] = data[j];
                data[j] = temp;
            }
        }
        int offset = frameSize;
        // reverse the order of the interleaved VU pairs in each chroma row
        for (int h = 0, offsetSrc = 0; h < imageHeight / 2; h++, offsetSrc += imageWidth) {
            for (int i = offset + offsetSrc, j = i + imageWidth - 2; i < j; i += 2, j -= 2) {
                byte temp = data[i];
                data[i] = data[j];
                data[j] = temp;
                temp = data[i + 1];
                data[i + 1] = data[j + 1];
                data[j + 1] = temp;
            }
        }
    }
}
