// Stand-in for the engine's sound effect: there is no audio device, so it counts its plays.
package com.badlogic.gdx.audio;

public class Sound {
    public int plays;
    public boolean disposed;

    public long play() {
        return ++plays;
    }

    public void stop() {
    }

    public void dispose() {
        disposed = true;
    }
}
