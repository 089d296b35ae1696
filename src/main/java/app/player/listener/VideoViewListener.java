/*
 * Receives events from a MediaAdView. These include playback progress, index and state changes,
 * and the surface lifecycle for both SurfaceTexture and SurfaceHolder rendering. They also include
 * view attach, detach, show, hide, click and long click. Every callback passes the originating
 * MediaAdView first, so one listener can serve several views.
 */
package app.player.listener;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.View;

public interface VideoViewListener {
    void onProgress(MediaAdView mediaAdView, int progress);
    void onStateChanged(MediaAdView mediaAdView, int state, boolean changed);
    void onSurfaceTextureAvailable(MediaAdView mediaAdView, SurfaceTexture surfaceTexture);
    void onSurfaceCreated(MediaAdView mediaAdView, SurfaceHolder surfaceHolder);
    void onSurfaceChanged(MediaAdView mediaAdView, SurfaceHolder surfaceHolder, int format, int width, int height);
    void onViewAttached(MediaAdView mediaAdView, View view);
    /**
     * Carries both a visibility flag and an animated flag for the given view.
     */
    void onViewStateChanged(MediaAdView mediaAdView, View view, boolean visible, boolean animated);
    void onIndexChanged(MediaAdView mediaAdView, int index);
    void onSurfaceTextureDestroyed(MediaAdView mediaAdView, SurfaceTexture surfaceTexture);
    void onSurfaceDestroyed(MediaAdView mediaAdView, SurfaceHolder surfaceHolder);
    void onViewDetached(MediaAdView mediaAdView, View view);
    void onViewShown(MediaAdView mediaAdView, View view);
    void onViewHidden(MediaAdView mediaAdView, View view);
    void onViewClicked(MediaAdView mediaAdView, View view);
    void onViewLongClicked(MediaAdView mediaAdView, View view);
}
