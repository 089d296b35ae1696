// Stand-in for the engine's 2D point type.
package com.badlogic.gdx.math;

public class Vector2 {
    public float x, y;
}
