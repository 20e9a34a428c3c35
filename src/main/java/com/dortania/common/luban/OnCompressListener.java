/*
 * Callbacks for a task's start, its resulting file, or the error that ended it.
 */
package com.dortania.common.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);

}
