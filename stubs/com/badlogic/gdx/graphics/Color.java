// Stand-in for the engine's colour: WHITE (the normal tint), GOLD (the hint highlight), RED (the
// retries label colour).
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color WHITE = new Color(1f, 1f, 1f, 1f);
    public static final Color GOLD = new Color(1f, 0.84313726f, 0f, 1f);
    public static final Color RED = new Color(1f, 0f, 0f, 1f);

    public final float r, g, b, a;

    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
