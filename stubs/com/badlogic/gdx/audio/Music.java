// Stand-in for the engine's streamed music: there is no audio device, so it keeps its state only.
package com.badlogic.gdx.audio;

public class Music {
    public boolean playing, looping, disposed;

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void dispose() {
        playing = false;
        disposed = true;
    }
}
