// Stand-in for the engine's image button: an actor sized from its drawable.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ImageButton extends Actor {
    public final TextureRegionDrawable image;

    public ImageButton(TextureRegionDrawable image) {
        this.image = image;
        setSize(image.region.width, image.region.height);
    }
}
