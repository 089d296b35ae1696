// Stand-in for the engine's sprite batch: there is no renderer, so it draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class o_2 {
    public void e() {
    }

    public void c() {
    }

    public void f(Color color) {
    }

    public void T(TextureRegion region, float x, float y, float width, float height) {
    }

    public void a() {
    }
}
