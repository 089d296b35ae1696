// Stand-in for the engine's gesture detector under its usual name.
package com.badlogic.gdx.input;

public class GestureDetector extends a_2 {
    public interface GestureListener extends c_2 {
    }

    public GestureDetector(GestureListener listener) {
        super(listener);
    }
}
