// Stand-in for the engine's image under its usual name.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Image extends h_2 {
    public Image() {
    }

    public Image(TextureRegion region) {
        super(region);
    }

    public Image(Texture texture) {
        super(texture);
    }
}
