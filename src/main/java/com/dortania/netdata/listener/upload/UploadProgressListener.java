/*
 * Receives upload progress as a current byte count measured against the total byte count.
 */
package com.dortania.netdata.listener.upload;

public interface UploadProgressListener {
    void onProgress(long currentBytes, long totalBytes);
}
