// Stand-in for the HTTP SDK's transfer listener: progress and upload results.
package com.aigame.http.callback;

public interface TransferListener {
    void onProgress(long currentSize, long totalSize, int progress, long speed);

    void onUploaded(String result, String extra);
}
