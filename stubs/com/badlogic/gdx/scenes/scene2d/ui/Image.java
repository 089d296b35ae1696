// Stand-in for the engine's image: an actor sized from its region or texture.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
    public TextureRegion region;

    public Image(TextureRegion region) {
        this.region = region;
        setSize(region.width, region.height);
    }

    public Image(Texture texture) {
        this(new TextureRegion(texture));
    }
}
