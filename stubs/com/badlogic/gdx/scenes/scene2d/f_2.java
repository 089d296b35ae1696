// Stand-in for the engine's input listener (short names): i touchDown, j touchDragged, k touchUp.
// A listener whose touchDown returns true gets that pointer's drag and up.
package com.badlogic.gdx.scenes.scene2d;

public class f_2 {
    public boolean i(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    public void j(InputEvent event, float x, float y, int pointer) {
    }

    public void k(InputEvent event, float x, float y, int pointer, int button) {
    }
}
