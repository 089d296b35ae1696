// Stand-in for the HTTP SDK's callback message: a finished call, its request and callback.
package com.aigame.http.bean;

import com.aigame.http.callback.Callback;
import com.aigame.http.request.HttpRequest;

import okhttp3.Call;

public class CallbackMessage {
    public String tag;
    public Callback callback;
    public HttpRequest request;
    public Call call;
}
