// Stand-in for the engine's image (short name): an actor sized from its region or texture.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class h_2 extends Actor {
    public TextureRegion region;

    public h_2() {
    }

    public h_2(TextureRegion region) {
        this.region = region;
        P0(region.width, region.height);
    }

    public h_2(Texture texture) {
        this(new TextureRegion(texture));
    }
}
