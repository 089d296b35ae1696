// Stand-in for the engine's drawable of one texture region.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable {
    public final TextureRegion region;

    public TextureRegionDrawable(TextureRegion region) {
        this.region = region;
    }
}
