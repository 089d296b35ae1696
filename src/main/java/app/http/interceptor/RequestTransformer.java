/*
 * Maps one request to a transformed request and may throw any exception.
 */
package app.http.interceptor;

import com.aigame.http.request.HttpRequest;

public interface RequestTransformer {
    HttpRequest transform(HttpRequest request) throws Exception;
}
