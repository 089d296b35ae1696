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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.e0_2;
import okhttp3.e_2;

@RunWith(RobolectricTestRunner.class)
public class MainThreadDispatcherTest {
    private static final String TAG = "req";
    private final List<String> log = new ArrayList<>();
    private boolean failInCallback;

    /** A call that counts how often it is cancelled. */
    static class Call extends e_2 {
        int cancels;

        @Override
        public void cancel() {
            cancels++;
            super.cancel();
        }
    }

    private class Recorder implements RequestCallback, TransferListener {
        public void onSuccess(HttpRequest r) { record("success " + state(r)); }
        public void onError(HttpRequest r) { record("error " + state(r)); }
        public void onProgress(long c, long t, int p, long s) { record("progress " + c + "/" + t + " " + p + "% " + s); }
        public void onUploaded(String result, String extra) { record("uploaded " + result + " " + extra); }
    }

    private void record(String what) {
        boolean main = Thread.currentThread() == Looper.getMainLooper().getThread();
        log.add(main ? what : what + " off main thread");
        if (failInCallback) {
            CallRegistry.cancel(TAG);
            throw new IllegalStateException("callback failed");
        }
    }

    private static String state(HttpRequest r) {
        return r.getResponse() == null ? "none" : r.getResponse().closed ? "closed" : "open";
    }

    @Before
    public void forgetTag() {
        CallRegistry.remove(TAG);
    }

    private void post(int what, Object obj) throws InterruptedException {
        Thread worker = new Thread(() -> MainThreadDispatcher.getInstance().obtainMessage(what, obj).sendToTarget());
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void postCallback(HttpRequest request, e_2 call) throws InterruptedException {
        CallbackMessage m = new CallbackMessage();
        m.tag = TAG;
        m.callback = new Recorder();
        m.request = request;
        m.call = call;
        post(MSG_CALLBACK, m);
    }

    @Test
    public void callbackRunsOnMainThreadThenClosesBodyAndReleasesCall() throws Exception {
        e0_2 body = new e0_2();
        Call call = new Call();
        CallRegistry.addCall(TAG, call);
        postCallback(new HttpRequest(true, true, body), call);
        assertEquals(Arrays.asList("success open"), log);
        assertTrue(body.closed);
        assertEquals(1, call.cancels);
        assertTrue(CallRegistry.getCalls(TAG).isEmpty());
    }

    @Test
    public void outcomeAndAutoCloseBranches() throws Exception {
        e0_2 failed = new e0_2(), kept = new e0_2();
        postCallback(new HttpRequest(false, true, failed), null);
        postCallback(new HttpRequest(true, false, kept), null);
        Call call = new Call();
        CallRegistry.addCall(TAG, call);
        postCallback(new HttpRequest(true, true, null), call);
        assertEquals(Arrays.asList("error open", "success open", "success none"), log);
        assertTrue(failed.closed);
        assertFalse(kept.closed);
        assertEquals(1, call.cancels);
        assertTrue(CallRegistry.getCalls(TAG).isEmpty());
    }

    @Test
    public void cancelledTagSkipsCallbackButReleasesCall() throws Exception {
        e0_2 body = new e0_2();
        Call call = new Call();
        CallRegistry.addCall(TAG, call);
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
        CallRegistry.addCall(TAG, new Call());
        post(MSG_PROGRESS, p);
        post(MSG_UPLOAD, u);
        assertEquals(Arrays.asList("progress 512/2048 25% 100", "uploaded ok x"), log);
        assertTrue("upload forgets the tag", CallRegistry.getCalls(TAG).isEmpty());
        assertFalse(CallRegistry.isCancelled(TAG));

        CallRegistry.cancel(TAG);
        post(MSG_PROGRESS, p);
        post(MSG_UPLOAD, u);
        assertEquals(2, log.size());
        assertTrue("skipped upload keeps the tag", CallRegistry.isCancelled(TAG));
    }

    @Test
    public void failingCallbackForgetsTag() throws Exception {
        Call call = new Call();
        CallRegistry.addCall(TAG, call);
        CallRegistry.addCall(TAG, new Call());
        failInCallback = true;
        postCallback(new HttpRequest(true, true, new e0_2()), call);
        assertEquals(Arrays.asList("success open"), log);
        assertFalse(CallRegistry.isCancelled(TAG));
        assertTrue(CallRegistry.getCalls(TAG).isEmpty());
    }
}
