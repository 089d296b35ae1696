// Stand-in for the HTTP SDK's upload message.
package com.aigame.http.bean;

import com.aigame.http.callback.TransferListener;

public class UploadMessage {
    public String tag;
    public TransferListener listener;
    public String result;
    public String extra;
}
