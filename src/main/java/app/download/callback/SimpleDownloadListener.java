/*
 * Gives download listeners an empty onDownloadComplete, so subclasses must implement only the
 * progress and error callbacks.
 */
package app.download.callback;

import sdk.ad.media.video.core.base.player.model.VideoModel;

public abstract class SimpleDownloadListener implements DownloadCallbackRegistry.DownloadListener {
    @Override
    public void onDownloadComplete(VideoModel task, int result) {
    }
}
