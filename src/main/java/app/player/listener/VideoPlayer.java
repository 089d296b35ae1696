/*
 * Declares a video player contract. It covers a playlist of VideoModel items, playback control
 * (start, pause, stop, seek, reset), and position, duration, buffer and size queries. It also
 * covers settings for looping, repeat, mute, volume, full screen, auto play and start position.
 * Four nested listener interfaces carry progress and completion, playing-state changes, ad buffer
 * and position updates, and lifecycle events such as prepared, error and release. Listeners are
 * attached through setProgressListener, setStateListener and setViewListener, which takes the ad
 * listener; none of the declared methods accepts a PlayerEventListener.
 */
package app.player.listener;

import java.util.Map;

import sdk.ad.media.video.core.base.player.MediaSource;
import sdk.ad.media.video.core.base.player.model.VideoModel;

public interface VideoPlayer {
    interface PlayerProgressListener {
        void onComplete();
        void onProgressUpdate(int progress, int buffer);
    }

    interface PlayerStateListener {
        void onPlayingChanged(boolean isPlaying);
    }

    interface PlayerAdListener {
        void onAdBufferProgress(long currentPosition, int bufferedSize);
        void onAdFinished();
        void onAdPositionChanged(long currentPosition, long duration);
        void onAdProgress(long buffer, int elapsed);
    }

    interface PlayerEventListener {
        void onError();
        void onPositionChanged(long currentPosition, long duration);
        void onPrepared();
        void onRelease();
        void onVideoAdPaused();
    }

    boolean addPlaylistItem(VideoModel model);
    long getBufferedPosition();
    long getCurrentPosition();
    long getDuration();
    /**
     * Returns the raw MediaAdView type, with no type argument.
     */
    MediaAdView getController();
    int getCurrentIndex();
    MediaSource getMediaSource();
    int getVideoWidth();
    boolean isBuffering();
    boolean isEnded();
    boolean isPlaying();
    boolean isReleased();
    boolean isUseTextureView();
    void pause();
    void removePlaylistItem(VideoModel model);
    void reset();
    void seekTo(long position);
    void setAutoPlay(boolean enabled);
    void setBufferSize(long size);
    void setExtras(Map<String, Object> extras);
    void setFullScreen(boolean enabled);
    void setLooping(boolean enabled);
    void setMuted(boolean enabled);
    void setProgressListener(PlayerProgressListener playerProgressListener);
    void setRepeat(boolean enabled);
    void setStartPosition(long position);
    void setStateListener(PlayerStateListener playerStateListener);
    void setViewListener(PlayerAdListener playerAdListener);
    /**
     * Takes an enable flag together with an integer volume level.
     */
    void setVolume(boolean enabled, int volume);
    void start();
    void stop();
    long getTotalSize();
}
