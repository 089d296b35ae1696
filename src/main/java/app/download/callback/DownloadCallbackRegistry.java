/*
 * Declares how a download is started: startDownload takes a context, a video model and a listener
 * that receives progress, error code and message, and completion for that model.
 */
package app.download.callback;

import android.content.Context;

import sdk.ad.media.video.core.base.player.model.VideoModel;

public interface DownloadCallbackRegistry {

    interface DownloadListener {
        void onDownloadProgress(VideoModel model, int progress);

        void onDownloadError(VideoModel model, int code, String message);

        void onDownloadComplete(VideoModel model, int result);
    }

    void startDownload(Context context, VideoModel model, DownloadListener listener);
}
