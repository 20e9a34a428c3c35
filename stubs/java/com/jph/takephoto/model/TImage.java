/*
 * Stand-in for TakePhoto (com.jph.takephoto:takephoto_library), which no registry here serves:
 * one picked or captured image (its file path and where it came from).
 * Own code, written from the app's calls.
 */
package com.jph.takephoto.model;

public class TImage {

    /** CAMERA: taken with the camera; OTHER: picked from the gallery / documents */
    public enum FromType {
        CAMERA,
        OTHER
    }

    private String originalPath;
    private final FromType fromType;

    private TImage(String originalPath, FromType fromType) {
        this.originalPath = originalPath;
        this.fromType = fromType;
    }

    public static TImage of(String path, FromType fromType) {
        return new TImage(path, fromType);
    }

    /** the image file (the cropped copy when a crop was asked for) */
    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public FromType getFromType() {
        return fromType;
    }
}
