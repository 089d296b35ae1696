/*
 * Checks that MainThreadDispatcher delivers callback, progress and upload messages posted from a
 * worker thread on the main looper, and how each delivery changes CallRegistry's record for one
 * tag. The post helper sends from a worker, joins it and then idles the main looper, so every
 * handler has run before the assertions read the shared log. Recorder writes each callback into
 * that log, marked when it ran off the main thread. CallRegistry is static, so forgetTag clears
 * the tag before each test, and every test uses the same TAG.
 */
package app.http.dispatch;

import static app.http.dispatch.MainThreadDispatcher.MSG_CALLBACK;
import static app.http.dispatch.MainThreadDispatcher.MSG_PROGRESS;
import static app.http.dispatch.MainThreadDispatcher.MSG_UPLOAD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.aigame.http.bean.CallbackMessage;
import com.aigame.http.bean.ProgressMessage;
import com.aigame.http.bean.UploadMessage;
import com.aigame.http.callback.CallRegistry;
import com.aigame.http.callback.RequestCallback;
import com.aigame.http.callback.TransferListener;
import com.aigame.http.request.HttpRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

@RunWith(RobolectricTestRunner.class)
public class MainThreadDispatcherTest {
    private static final String TAG = "req";
    private final List<String> log = new ArrayList<>();
    /**
     * When set, every recorded callback cancels TAG and then throws, to see what the dispatcher
     * leaves behind after a failing callback.
     */
    private boolean failInCallback;

    /** A call that counts how often it is cancelled. */
    static class CountingCall implements InvocationHandler {
        int cancels;
        final Call call = (Call) Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[]{Call.class}, this);

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // Only these four methods are answered and any other Call method throws, so the test
            // fails if the dispatcher uses more of the call; identity equals and hashCode let the
            // registry find and remove the proxy, and isCanceled turns true after the first
            // cancel.
            switch (method.getName()) {
                case "cancel": cancels++; return null;
                case "isCanceled": return cancels > 0;
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                default: throw new UnsupportedOperationException(method.getName());
            }
        }
    }

    /** A response body that notes whether it was closed. */
    static class Body extends ResponseBody {
        boolean closed;

        @Override public MediaType contentType() { return null; }
        @Override public long contentLength() { return 0; }
        @Override public BufferedSource source() { return new Buffer(); }
        @Override public void close() { closed = true; }
    }

    private class Recorder implements RequestCallback, TransferListener {
        public void onSuccess(HttpRequest r) { record("success " + state(r)); }
        public void onError(HttpRequest r) { record("error " + state(r)); }
        public void onProgress(long c, long t, int p, long s) { record("progress " + c + "/" + t + " " + p + "% " + s); }
        public void onUploaded(String result, String extra) { record("uploaded " + result + " " + extra); }
    }

    private void record(String what) {
        // Compares with the main looper's thread, so a callback delivered on the worker gives a
        // different log entry and breaks the expected lists.
        boolean main = Thread.currentThread() == Looper.getMainLooper().getThread();
        log.add(main ? what : what + " off main thread");
        if (failInCallback) {
            CallRegistry.cancel(TAG);
            throw new IllegalStateException("callback failed");
        }
    }

    private static String state(HttpRequest r) {
        // Casts to Body, so only requests built with a Body or null work here; "open" in a log
        // entry shows the callback ran before the body was closed.
        return r.getResponse() == null ? "none" : ((Body) r.getResponse()).closed ? "closed" : "open";
    }

    @Before
    public void forgetTag() {
        CallRegistry.remove(TAG);
    }

    private void post(int what, Object obj) throws InterruptedException {
        // The message is obtained and sent on a separate thread so delivery has to cross to the
        // main looper; join makes sure it is queued before idle runs it.
        Thread worker = new Thread(() -> MainThreadDispatcher.getInstance().obtainMessage(what, obj).sendToTarget());
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void postCallback(HttpRequest request, CountingCall call) throws InterruptedException {
        CallbackMessage m = new CallbackMessage();
        m.tag = TAG;
        m.callback = new Recorder();
        m.request = request;
        m.call = call == null ? null : call.call;
        post(MSG_CALLBACK, m);
    }

    @Test
    public void callbackRunsOnMainThreadThenClosesBodyAndReleasesCall() throws Exception {
        Body body = new Body();
        CountingCall call = new CountingCall();
        CallRegistry.addCall(TAG, call.call);
        // Going by the assertions in these tests, the first HttpRequest argument picks onSuccess
        // or onError, the second whether the response body is closed after the callback, and the
        // third is the response.
        postCallback(new HttpRequest(true, true, body), call);
        assertEquals(Arrays.asList("success open"), log);
        assertTrue(body.closed);
        // The one cancel comes from the dispatcher releasing the call after the callback, which
        // also leaves no calls for the tag.
        assertEquals(1, call.cancels);
        assertTrue(CallRegistry.getCalls(TAG).isEmpty());
    }

    @Test
    public void outcomeAndAutoCloseBranches() throws Exception {
        Body failed = new Body(), kept = new Body();
        postCallback(new HttpRequest(false, true, failed), null);
        postCallback(new HttpRequest(true, false, kept), null);
        CountingCall call = new CountingCall();
        CallRegistry.addCall(TAG, call.call);
        // A null response still reaches onSuccess, recorded as "success none".
        postCallback(new HttpRequest(true, true, null), call);
        assertEquals(Arrays.asList("error open", "success open", "success none"), log);
        assertTrue(failed.closed);
        assertFalse(kept.closed);
        assertEquals(1, call.cancels);
        assertTrue(CallRegistry.getCalls(TAG).isEmpty());
    }

    @Test
    public void cancelledTagSkipsCallbackButReleasesCall() throws Exception {
        Body body = new Body();
        CountingCall call = new CountingCall();
        CallRegistry.addCall(TAG, call.call);
        // This is the call's only cancel; the dispatcher must then skip the callback and leave the
        // body open, yet still drop the tag's calls.
        CallRegistry.cancel(TAG);
        postCallback(new HttpRequest(true, true, body), call);
        assertTrue(log.isEmpty());
        assertFalse(body.closed);
        assertEquals("already cancelled, not cancelled again", 1, call.cancels);
        assertTrue(CallRegistry.getCalls(TAG).isEmpty());
    }

    @Test
    public void progressAndUploadReachListenerUnlessTagCancelled() throws Exception {
        ProgressMessage p = new ProgressMessage();
        p.tag = TAG;
        p.listener = new Recorder();
        p.currentSize = 512;
        p.totalSize = 2048;
        p.progress = 25;
        p.speed = 100;
        UploadMessage u = new UploadMessage();
        u.tag = TAG;
        u.listener = p.listener;
        u.result = "ok";
        u.extra = "x";
        // A call is registered so the assertion below can show that delivering the upload clears
        // the tag's calls.
        CallRegistry.addCall(TAG, new CountingCall().call);
        post(MSG_PROGRESS, p);
        post(MSG_UPLOAD, u);
        assertEquals(Arrays.asList("progress 512/2048 25% 100", "uploaded ok x"), log);
        assertTrue("upload forgets the tag", CallRegistry.getCalls(TAG).isEmpty());
        assertFalse(CallRegistry.isCancelled(TAG));

        // Once the tag is cancelled, both messages are dropped: the log stays at two entries and
        // the tag keeps its cancelled mark.
        CallRegistry.cancel(TAG);
        post(MSG_PROGRESS, p);
        post(MSG_UPLOAD, u);
        assertEquals(2, log.size());
        assertTrue("skipped upload keeps the tag", CallRegistry.isCancelled(TAG));
    }

    @Test
    public void failingCallbackForgetsTag() throws Exception {
        CountingCall call = new CountingCall();
        CallRegistry.addCall(TAG, call.call);
        // Two calls are registered; after the callback cancels the tag and throws, the dispatcher
        // is expected to have cleared both the cancelled mark and every call for the tag.
        CallRegistry.addCall(TAG, new CountingCall().call);
        failInCallback = true;
        postCallback(new HttpRequest(true, true, new Body()), call);
        assertEquals(Arrays.asList("success open"), log);
        assertFalse(CallRegistry.isCancelled(TAG));
        assertTrue(CallRegistry.getCalls(TAG).isEmpty());
    }
}
