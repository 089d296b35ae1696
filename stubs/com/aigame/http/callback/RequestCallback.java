// Stand-in for the HTTP SDK's request callback: told the request's outcome.
package com.aigame.http.callback;

import com.aigame.http.request.HttpRequest;

public interface RequestCallback extends Callback {
    void onSuccess(HttpRequest request);

    void onError(HttpRequest request);
}
