/*
 * Takes a request and returns the filtered request. Implementations may throw any exception.
 */
package app.http.interceptor;

import com.aigame.http.request.HttpRequest;

public interface RequestFilter {
    HttpRequest filter(HttpRequest request) throws Exception;
}
