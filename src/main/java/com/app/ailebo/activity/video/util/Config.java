package com.app.ailebo.activity.video.util;

import android.os.Environment;

/**
 * 短视频录制用到的存储路径
 */
public class Config {
    //录制分段的缓存目录
    public static final String VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory().getPath() + "/alibo/video/";
    //分段拼接后的视频文件
    public static final String RECORD_FILE_PATH = VIDEO_STORAGE_DIR + "record.mp4";
}
