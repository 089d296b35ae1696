// Stand-in for the engine's sprite batch: there is no renderer, so it draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class SpriteBatch {
    public void begin() {
    }

    public void end() {
    }

    public void setColor(Color color) {
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
    }

    public void dispose() {
    }
}
