/*
 * Keeps two quads of texture-space corners, one for display and one for texture sampling, each
 * eight floats holding four (x,y) corners in the order (0,0), (1,0), (0,1), (1,1). applyProcesses
 * permutes the corner slots. The display quad gets each step in list order, and the texture quad
 * gets the inverse of each step in reverse order, so it ends up with the inverse of the display
 * transform. Calls accumulate on the same arrays, and the getters return those arrays themselves.
 */
package com.qiniu.bytedanceplugin.utils;

import java.util.List;

public class TextureTransformer {
    private volatile float[] displayCoords = new float[]{
            0.0F, 0.0F,
            1.0F, 0.0F,
            0.0F, 1.0F,
            1.0F, 1.0F,
    };
    private volatile float[] textureCoords = new float[]{
            0.0F, 0.0F,
            1.0F, 0.0F,
            0.0F, 1.0F,
            1.0F, 1.0F,
    };

    private void flipHorizontal(final float[] data) {
        float x, y;
        // 顶点
        x = data[0];
        y = data[1];
        data[0] = data[2];
        data[1] = data[3];
        data[2] = x;
        data[3] = y;
        // 底点
        x = data[4];
        y = data[5];
        data[4] = data[6];
        data[5] = data[7];
        data[6] = x;
        data[7] = y;
    }

    private void flipVertical(final float[] data) {
        float x, y;
        // 左点
        x = data[0];
        y = data[1];
        data[0] = data[4];
        data[1] = data[5];
        data[4] = x;
        data[5] = y;
        // 右点
        x = data[2];
        y = data[3];
        data[2] = data[6];
        data[3] = data[7];
        data[6] = x;
        data[7] = y;
    }

    private void rotate180(final float[] data) {
        float x, y;
        // 左上 & 右下
        x = data[0];
        y = data[1];
        data[0] = data[6];
        data[1] = data[7];
        data[6] = x;
        data[7] = y;
        // 右上 & 左下
        x = data[2];
        y = data[3];
        data[2] = data[4];
        data[3] = data[5];
        data[4] = x;
        data[5] = y;
    }

    /**
     * Moves corners one place around the quad: slot 0 takes slot 1's point, 1 takes 3's, 3 takes
     * 2's, and 2 takes the old slot 0. rotate90 is the exact reverse, so running both leaves the
     * array unchanged.
     */
    private void rotate270(final float[] data) {
        float oldX, oldY;
        oldX = data[0];
        oldY = data[1];
        data[0] = data[2];
        data[1] = data[3];
        data[2] = data[6];
        data[3] = data[7];
        data[6] = data[4];
        data[7] = data[5];
        data[4] = oldX;
        data[5] = oldY;
    }

    /**
     * From the initial corners this yields (0,1), (0,0), (1,1), (1,0).
     */
    private void rotate90(final float[] data) {
        float oldX, oldY;
        oldX = data[0];
        oldY = data[1];
        data[0] = data[4];
        data[1] = data[5];
        data[4] = data[6];
        data[5] = data[7];
        data[6] = data[2];
        data[7] = data[3];
        data[2] = oldX;
        data[3] = oldY;
    }

    /**
     * For the texture quad (front false) the 90 and 270 cases swap, which gives the inverse
     * rotation; 180 and both flips are their own inverses. Any other type leaves the data
     * unchanged.
     */
    private void applyProcess(ProcessType processType, final float[] data, boolean front) {
        switch (processType) {
            case ROTATE_90:
                if (front) {
                    rotate90(data);
                } else {
                    rotate270(data);
                }
                break;
            case ROTATE_180:
                rotate180(data);
                break;
            case ROTATE_270:
                if (front) {
                    rotate270(data);
                } else {
                    rotate90(data);
                }
                break;
            case FLIPPED_HORIZONTAL:
                flipHorizontal(data);
                break;
            case FLIPPED_VERTICAL:
                flipVertical(data);
                break;
            default:
                break;
        }
    }

    public float[] getDisplayCoords() {
        return displayCoords;
    }

    public TextureTransformer applyProcesses(List<ProcessType> processTypes) {
        if (processTypes != null) {
            for (ProcessType p : processTypes) {
                applyProcess(p, displayCoords, true);
            }
            for (int i = processTypes.size() - 1; i >= 0; i--) {
                applyProcess(processTypes.get(i), textureCoords, false);
            }
        }
        return this;
    }

    public float[] getTextureCoords() {
        return textureCoords;
    }
}
