// Stand-in for the HTTP client's response body (short name): it can be closed.
package okhttp3;

public class e0_2 {
    public volatile boolean closed;

    public void close() {
        closed = true;
    }
}
