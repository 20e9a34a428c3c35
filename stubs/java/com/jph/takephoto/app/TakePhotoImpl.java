/*
 * Stand-in for TakePhoto (com.jph.takephoto:takephoto_library), which no registry here serves.
 * Own code, written from the app's calls.
 *
 * Capture: starts MediaStore.ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT (through the app's FileProvider
 * "<package>.fileProvider" when it covers the file, else the file: Uri). Gallery: starts
 * ACTION_GET_CONTENT for image/* (EXTRA_ALLOW_MULTIPLE when limit > 1) and copies each picked image
 * into cacheDir/takephoto. With CropOptions each image is cropped in-process to the aspect ratio
 * (centred) into a new file there. RESULT_OK -> takeSuccess with the files; other results ->
 * takeCancel; an empty capture, an unreadable pick or no image -> takeFail.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {

    static final int RC_PICK_FROM_CAPTURE = 1003;
    static final int RC_PICK_MULTIPLE = 1008;

    private static final String KEY_OUTPUT = "takephoto_output_uri";
    private static final String KEY_LIMIT = "takephoto_limit";
    private static final String KEY_CROP_X = "takephoto_crop_x";
    private static final String KEY_CROP_Y = "takephoto_crop_y";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private int limit = 1;
    private CropOptions cropOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        pick(limit, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pick(limit, options);
    }

    /**
     * The outPutUri argument is ignored here. The picked image is copied and cropped into
     * cacheDir/takephoto, whereas TakePhoto itself saves the cropped image to outPutUri.
     */
    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(1, options);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    /**
     * In this stub the photo stays at outPutUri uncropped, and the crop goes to a new file in
     * cacheDir/takephoto whose path replaces the image's path. TakePhoto itself saves the cropped
     * image to outPutUri.
     */
    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(outPutUri, options);
    }

    private void pick(int limit, CropOptions options) {
        this.limit = Math.max(1, limit);
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (this.limit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, RC_PICK_MULTIPLE, TImage.FromType.OTHER);
    }

    private void capture(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Uri target = outPutUri;
        if ("file".equals(outPutUri.getScheme())) {
            try {
                target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider",
                        new File(outPutUri.getPath()));
            } catch (RuntimeException e) {
                target = outPutUri; // no provider covers the file
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, target)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, RC_PICK_FROM_CAPTURE, TImage.FromType.CAMERA);
    }

    private void start(Intent intent, int requestCode, TImage.FromType from) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(TImage.of("", from)), "没有可用的应用");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        outPutUri = savedInstanceState.getParcelable(KEY_OUTPUT);
        limit = savedInstanceState.getInt(KEY_LIMIT, 1);
        if (savedInstanceState.containsKey(KEY_CROP_X)) {
            cropOptions = new CropOptions.Builder().setAspectX(savedInstanceState.getInt(KEY_CROP_X))
                    .setAspectY(savedInstanceState.getInt(KEY_CROP_Y)).create();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUTPUT, outPutUri);
        outState.putInt(KEY_LIMIT, limit);
        if (cropOptions != null) {
            outState.putInt(KEY_CROP_X, cropOptions.getAspectX());
            outState.putInt(KEY_CROP_Y, cropOptions.getAspectY());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_CAPTURE && requestCode != RC_PICK_MULTIPLE) {
            return;
        }
        TImage.FromType from = requestCode == RC_PICK_FROM_CAPTURE ? TImage.FromType.CAMERA : TImage.FromType.OTHER;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (from == TImage.FromType.CAMERA) {
                File file = outPutUri == null ? null : new File(outPutUri.getPath());
                if (file == null || !file.isFile() || file.length() == 0) {
                    listener.takeFail(TResult.of(TImage.of("", from)), "拍照失败");
                    return;
                }
                images.add(TImage.of(file.getAbsolutePath(), from));
            } else {
                for (Uri uri : pickedUris(data)) {
                    if (images.size() < limit) {
                        images.add(TImage.of(copyToCache(uri).getAbsolutePath(), from));
                    }
                }
                if (images.isEmpty()) {
                    listener.takeFail(TResult.of(TImage.of("", from)), "没有选择图片");
                    return;
                }
            }
            for (TImage image : images) {
                if (!isImage(image.getOriginalPath())) {
                    listener.takeFail(TResult.of(image), "图片格式不合法");
                    return;
                }
                if (cropOptions != null) {
                    image.setOriginalPath(crop(image.getOriginalPath(), cropOptions).getAbsolutePath());
                }
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(images.isEmpty() ? TImage.of("", from) : images.get(0)), e.toString());
            return;
        }
        listener.takeSuccess(TResult.of(images));
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File cacheFile(String prefix) {
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, prefix + System.nanoTime() + ".jpg");
    }

    private File copyToCache(Uri uri) throws IOException {
        File out = cacheFile("pick_");
        InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try (InputStream input = in; OutputStream output = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
        }
        return out;
    }

    private static boolean isImage(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return bounds.outWidth > 0 && bounds.outHeight > 0;
    }

    /** the centred part of the image with the aspect ratio X:Y, written to a new JPEG file */
    private File crop(String path, CropOptions options) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            throw new IOException("cannot decode " + path);
        }
        int ax = Math.max(1, options.getAspectX());
        int ay = Math.max(1, options.getAspectY());
        int width = source.getWidth();
        int height = width * ay / ax;
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = Math.max(1, height * ax / ay);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, Math.max(1, height));
        File out = cacheFile("crop_");
        try (OutputStream output = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, output);
        }
        return out;
    }
}
