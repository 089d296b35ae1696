// Stand-in for the engine's stage under its usual name.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.o_2;

import viewport.SizedViewport;

public class Stage extends g_2 {
    public Stage(SizedViewport viewport, o_2 batch) {
        super(viewport, batch);
    }
}
