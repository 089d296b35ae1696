// Stand-in for the HTTP SDK's request: its outcome, whether it closes its response, and the
// response body.
package com.aigame.http.request;

import okhttp3.ResponseBody;

public class HttpRequest {
    private final boolean successful;
    private final boolean autoClose;
    private final ResponseBody response;

    public HttpRequest(boolean successful, boolean autoClose, ResponseBody response) {
        this.successful = successful;
        this.autoClose = autoClose;
        this.response = response;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public boolean isAutoClose() {
        return autoClose;
    }

    public ResponseBody getResponse() {
        return response;
    }
}
