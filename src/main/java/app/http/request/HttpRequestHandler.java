/*
 * Declares the lifecycle of an HTTP request over an OkHttpClient. It covers building, cloning,
 * wrapping and preparing requests, and attaching upload, download and progress TransferListeners.
 * It also covers running a request synchronously, asynchronously or with a Callback, retrying or
 * queueing a retry, cancelling by request or by an Object tag, and recycling. isRunning reports a
 * single boolean state for the handler.
 */
package app.http.request;

import com.aigame.http.callback.Callback;
import com.aigame.http.callback.TransferListener;
import com.aigame.http.request.HttpRequest;

import okhttp3.OkHttpClient;

public interface HttpRequestHandler {
    HttpRequest buildRequest(HttpRequest request);

    void cancelByTag(Object tag);

    HttpRequest cloneRequest(HttpRequest request);

    HttpRequest attachUploadListener(HttpRequest request, TransferListener listener);

    HttpRequest wrapRequest(HttpRequest request);

    HttpRequest prepareRequest(HttpRequest request);

    void uploadFile(HttpRequest request, Callback callback);

    OkHttpClient getClient();

    void cancelRequest(HttpRequest request);

    HttpRequest retryRequest(HttpRequest request);

    void setUploadProgress(HttpRequest request, TransferListener listener);

    void setDownloadListener(HttpRequest request, TransferListener listener);

    void setDownloadProgress(HttpRequest request, TransferListener listener);

    boolean isRunning();

    void executeAsync(HttpRequest request, Callback callback);

    void executeSync(HttpRequest request, Callback callback);

    void recycleRequest(HttpRequest request);

    void executeWithCallback(HttpRequest request, Callback callback);

    void enqueueRetry(HttpRequest request, Callback callback);
}
