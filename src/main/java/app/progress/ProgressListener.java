/*
 * Reports an integer progress value for a LoadTask through a single callback.
 */
package app.progress;

import sdk.ad.media.video.core.base.loader.task.LoadTask;

public interface ProgressListener {
    void onProgress(LoadTask task, int progress);
}
