// Stand-in for the HTTP SDK's progress message.
package com.aigame.http.bean;

import com.aigame.http.callback.TransferListener;

public class ProgressMessage {
    public String tag;
    public TransferListener listener;
    public long currentSize;
    public long totalSize;
    public int progress;
    public long speed;
}
