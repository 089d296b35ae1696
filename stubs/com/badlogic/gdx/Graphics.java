// Stand-in for the engine's graphics: the frame time and the screen size, set by the backend.
package com.badlogic.gdx;

public class Graphics {
    public float deltaTime;
    public int width;
    public int height;

    /** Seconds since the last frame. */
    public float getDeltaTime() {
        return deltaTime;
    }
}
