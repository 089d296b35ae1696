// Stand-in for the engine's colour: f white (the normal tint), i the hint highlight, o the
// retries label colour.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color f = new Color(1f, 1f, 1f, 1f);
    public static final Color i = new Color(1f, 0.85f, 0.3f, 1f);
    public static final Color o = new Color(0.9f, 0.1f, 0.1f, 1f);

    public final float r, g, b, a;

    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
