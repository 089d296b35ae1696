// Stand-in for the engine's animation: frames shown frameDuration seconds each.
package com.badlogic.gdx.graphics.g2d;

public class Animation {
    /**
     * Only two play modes exist in this stub, unlike libGDX, which also offers reversed, ping-pong
     * and random modes.
     */
    public enum PlayMode {
        NORMAL, LOOP
    }

    private final float frameDuration;
    private final TextureRegion[] frames;
    private PlayMode playMode = PlayMode.NORMAL;

    public Animation(float frameDuration, TextureRegion... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    public TextureRegion getKeyFrame(float stateTime, boolean looping) {
        int index = (int) (stateTime / frameDuration);
        if (looping || playMode == PlayMode.LOOP) return frames[index % frames.length];
        return frames[Math.min(index, frames.length - 1)];
    }
}
