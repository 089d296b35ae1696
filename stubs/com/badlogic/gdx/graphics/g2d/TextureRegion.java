// Stand-in for the engine's texture region: a rectangle of a texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    private final Texture texture;
    /**
     * Final fields here; libGDX regions are mutable and read through getters.
     */
    public final int x, y, width, height;

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, texture.width, texture.height);
    }

    public TextureRegion(TextureRegion region) {
        this(region.texture, region.x, region.y, region.width, region.height);
    }

    public Texture getTexture() {
        return texture;
    }
}
