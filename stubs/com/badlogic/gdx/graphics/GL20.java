// Stand-in for the engine's GL calls: there is no renderer, so clearing does nothing.
package com.badlogic.gdx.graphics;

public class GL20 {
    public static final int GL_COLOR_BUFFER_BIT = 0x4000;

    public void glClearColor(float red, float green, float blue, float alpha) {
    }

    public void glClear(int mask) {
    }
}
