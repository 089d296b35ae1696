// Stand-in for the HTTP SDK's callback type.
package com.aigame.http.callback;

public interface Callback {
}
