/*
 * Stand-in for TakePhoto (com.jph.takephoto:takephoto_library), which no registry here serves:
 * take images from the camera or the gallery (optionally cropped); the outcome goes to
 * TakeResultListener. The activity passes its onCreate / onSaveInstanceState / onActivityResult
 * here. Own code, written from the app's calls; TakePhotoImpl does the work.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /** up to limit images from the gallery */
    void onPickMultiple(int limit);

    void onPickMultipleWithCrop(int limit, CropOptions options);

    /** one image from the gallery, cropped */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** a photo from the camera, written to outPutUri (a file: Uri) */
    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
