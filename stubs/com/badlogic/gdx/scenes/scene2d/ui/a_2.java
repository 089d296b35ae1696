// Stand-in for the engine's image button (short name): an actor sized from its drawable.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class a_2 extends Actor {
    public final TextureRegionDrawable image;

    public a_2(TextureRegionDrawable image) {
        this.image = image;
        P0(image.region.width, image.region.height);
    }
}
