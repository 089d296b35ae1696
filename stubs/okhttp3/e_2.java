// Stand-in for the HTTP client's call (short names): v0() says whether it is cancelled.
package okhttp3;

public class e_2 {
    private volatile boolean cancelled;

    public boolean v0() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
