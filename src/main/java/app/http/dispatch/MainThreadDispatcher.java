/*
 * Delivers HTTP callback, progress and upload messages on the main thread through a lazily created
 * singleton Handler bound to the main Looper. Each message is routed by its what code. Callback
 * messages run onSuccess or onError for a RequestCallback, may close the response body, and then
 * cancel and unregister the OkHttp call. Progress messages forward sizes and speed, and upload
 * messages report the result and drop the tag. CallRegistry holds cancellation state keyed by tag,
 * and a cancelled tag suppresses the listener.
 */
package app.http.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aigame.http.bean.CallbackMessage;
import com.aigame.http.bean.ProgressMessage;
import com.aigame.http.bean.UploadMessage;
import com.aigame.http.callback.CallRegistry;
import com.aigame.http.callback.RequestCallback;
import com.aigame.http.request.HttpRequest;

import okhttp3.Call;
import okhttp3.ResponseBody;

public class MainThreadDispatcher extends Handler {
    /**
     * Created by the first getInstance call and never reset by the shown code.
     */
    private static MainThreadDispatcher instance;
    /**
     * Message.what codes. Each case below casts msg.obj to its own message type without checking,
     * so a sender must pair the code with the matching object.
     */
    public static final int MSG_CALLBACK = 1;
    public static final int MSG_PROGRESS = 2;
    public static final int MSG_UPLOAD = 3;
    public static final int MSG_FINISH = 4;

    /**
     * Binding to the main Looper makes every handleMessage call run on the UI thread, whatever
     * thread sent the message.
     */
    private MainThreadDispatcher() {
        super(Looper.getMainLooper());
    }

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static MainThreadDispatcher getInstance() {
        if (instance == null) {
            synchronized (MainThreadDispatcher.class) {
                if (instance == null) {
                    instance = new MainThreadDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        CallbackMessage message;
        UploadMessage uploadMessage;
        ProgressMessage progressMessage;
        // Starts empty so the catch block always has a value to pass to CallRegistry.remove, even
        // when the failure happens before any tag is read.
        String reqTag = "";
        try {
            switch (msg.what) {
                case MSG_CALLBACK:
                    message = (CallbackMessage) msg.obj;
                    // A null callback skips delivery but still reaches the call cleanup below,
                    // with reqTag left empty.
                    if (message.callback != null) {
                        reqTag = message.tag;
                        // A cancelled tag gets no callback, and only RequestCallback instances are
                        // invoked; other callback types get nothing.
                        if (!(CallRegistry.isCancelled(reqTag))) {
                            if (message.callback instanceof RequestCallback) {
                                HttpRequest rq = message.request;
                                if (rq.isSuccessful()) {
                                    ((RequestCallback) message.callback).onSuccess(rq);
                                } else {
                                    ((RequestCallback) message.callback).onError(rq);
                                }
                                // Auto-close runs after the callback returns, so the callback can
                                // still read the body. A null body is skipped.
                                if (rq.isAutoClose()) {
                                    ResponseBody body = rq.getResponse();
                                    if (body != null) {
                                        body.close();
                                    }
                                }
                            }
                        }
                    }
                    // the call is released even when its callback was skipped
                    if (message.call != null) {
                        Call cl = message.call;
                        // cancel runs only when isCanceled() returns false.
                        if (!cl.isCanceled()) {
                            cl.cancel();
                        }
                        CallRegistry.removeCall(reqTag, cl);
                    }
                    break;
                case MSG_PROGRESS:
                    progressMessage = (ProgressMessage) msg.obj;
                    if (progressMessage.listener != null) {
                        reqTag = progressMessage.tag;
                        // Returning ends handling just as break would, with no registry cleanup
                        // for a cancelled progress update.
                        if ((CallRegistry.isCancelled(reqTag))) {
                            return;
                        }
                        progressMessage.listener.onProgress(progressMessage.currentSize, progressMessage.totalSize, progressMessage.progress, progressMessage.speed);
                    }
                    break;
                case MSG_UPLOAD:
                    uploadMessage = (UploadMessage) msg.obj;
                    if (uploadMessage.listener != null) {
                        reqTag = uploadMessage.tag;
                        if ((CallRegistry.isCancelled(reqTag))) {
                            return;
                        }
                        uploadMessage.listener.onUploaded(uploadMessage.result, uploadMessage.extra);
                        // The tag is removed after onUploaded returns. If onUploaded throws, the
                        // catch block removes it instead.
                        CallRegistry.remove(reqTag);
                    }
                    break;
                default:
                    // Codes with no case here, including MSG_FINISH, go to the base Handler.
                    super.handleMessage(msg);
            }
        } catch (Exception ex) {
            // Swallows any exception, such as a ClassCastException from a mismatched obj or one
            // thrown by a callback, and drops the tag. reqTag is still empty if the failure came
            // before the tag was read.
            CallRegistry.remove(reqTag);
        }
    }
}
