/*
 * Wraps the Luban image compressor. The two Compress overloads differ only in taking one source
 * path or a list of paths. Each makes sure the target directory exists, then starts compression
 * into it with an ignoreBy threshold of 300. Results come back through the caller's
 * OnCompressListener.
 */
package com.app.ailebo.base.util;

import android.content.Context;

import com.dortania.common.luban.Luban;
import com.dortania.common.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;

public class LuBanUtil {

    public void Compress(Context context, String loadfile, String TargetDir, OnCompressListener listener) {
        //压缩图片
        File file = new File(TargetDir);
        // The directory is created up front so the compressor is given an existing folder to write
        // into.
        if (!file.exists()) {
            file.mkdirs();
        }
        Luban.with(context)
                .load(loadfile)
                .ignoreBy(300)
                .setTargetDir(TargetDir)
                .setCompressListener(listener).launch();
    }
    public void Compress(Context context, ArrayList<String> loadfile, String TargetDir, OnCompressListener listener) {
        //压缩图片
        File file = new File(TargetDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        Luban.with(context)
                .load(loadfile)
                .ignoreBy(300)
                .setTargetDir(TargetDir)
                .setCompressListener(listener).launch();
    }

}
