/*
 * Stand-in for TakePhoto (com.jph.takephoto:takephoto_library), which no registry here serves.
 * Own code, written from the app's calls.
 *
 * The capture calls (onPickFromCapture*) need CAMERA and WRITE_EXTERNAL_STORAGE; the gallery calls
 * need nothing (the picked image is copied into the app's cache). checkPermission asks the
 * activity for what is missing (request code PERMISSION_REQUEST_TAKE_PHOTO) and answers WAIT; the
 * activity passes the answer to onRequestPermissionsResult and handlePermissionsResult, which then
 * runs the held-back call (GRANTED) or reports takeFail (DENIED).
 */
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    public static final int PERMISSION_REQUEST_TAKE_PHOTO = 2000;

    public enum TPermissionType {
        /** all needed permissions are held */
        GRANTED,
        /** refused by the user */
        DENIED,
        /** asked; the answer comes to onRequestPermissionsResult */
        WAIT,
        /** the call needs no permission (or the answer is not TakePhoto's) */
        NOT_NEED
    }

    private static final String[] CAPTURE_PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static boolean isCapture(Method method) {
        return method.getName().startsWith("onPickFromCapture");
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (!isCapture(method)) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        if (Build.VERSION.SDK_INT < 23) {
            return TPermissionType.GRANTED;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : CAPTURE_PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        activity.requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST_TAKE_PHOTO);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_TAKE_PHOTO) {
            return TPermissionType.NOT_NEED;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        return granted ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (invokeParam == null) {
            return;
        }
        if (TPermissionType.GRANTED.equals(type)) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
            }
        } else if (TPermissionType.DENIED.equals(type)) {
            TImage.FromType from = isCapture(invokeParam.getMethod()) ? TImage.FromType.CAMERA : TImage.FromType.OTHER;
            listener.takeFail(TResult.of(TImage.of("", from)), "没有相机或存储权限");
        }
    }
}
