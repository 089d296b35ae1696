// Stand-in for the engine's stretching viewport: the world size of a stage, stretched over the
// screen.
package com.badlogic.gdx.utils.viewport;

public class StretchViewport {
    public final float width;
    public final float height;

    public StretchViewport(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
