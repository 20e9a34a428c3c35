/*
 * Wraps android.util.Log at the d, v, w, i and e levels, with and without a Throwable. Tag,
 * message and throwable are passed on unchanged.
 */
package com.app.ailebo.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {
	public static final boolean DEBUG = true;

	/**
	 * 私有化构造方法
	 */
	private LogUtils() {
	}

	/**
	 * debug调试输出
	 * 
	 * @param msg
	 */
	public static void d(String TAG, String msg) {
		Log.d(TAG, msg);

	}
	/**
	 * debug调试输出
	 *
	 * @param msg
	 */
	public static void d(String TAG, String msg,Throwable tr) {
			Log.d(TAG, msg,tr);

	}

	/**
	 * verbose调试输出
	 * 
	 * @param msg
	 */
	public static void v(String TAG, String msg) {
			Log.v(TAG, msg);
	}
	public static void v(String TAG, String msg,Throwable tr) {
			Log.v(TAG, msg, tr);
	}

	/**
	 * warning调试输出
	 * 
	 * @param msg
	 */
	public static void w(String TAG, String msg) {
			Log.w(TAG, msg);
	}

	public static void w(String TAG, Throwable ioe) {
			// Logs only the throwable's stack trace under the tag, with no message.
			Log.w(TAG, ioe);
	}
	public static void w(String TAG, String msg, Throwable e) {
			Log.w(TAG, msg, e);
	}

	/**
	 * information调试输出
	 * 
	 * @param msg
	 */
	public static void i(String TAG, String msg) {
			Log.i(TAG, msg);
	}

	public static void i(String TAG,String msg, Throwable tr){
		Log.i(TAG, msg, tr);
	}

	/**
	 * error调试输出
	 * 
	 * @param msg
	 */
	public static void e(String TAG, String msg) {
			Log.e(TAG, msg);
	}

	public static void e(String TAG,String msg, Throwable tr){
		Log.e(TAG, msg, tr);
	}

}
