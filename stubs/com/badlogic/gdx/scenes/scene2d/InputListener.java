// Stand-in for the engine's input listener; touchDown is the same call as i.
package com.badlogic.gdx.scenes.scene2d;

public class InputListener extends f_2 {
    @Override
    public boolean i(InputEvent event, float x, float y, int pointer, int button) {
        return touchDown(event, x, y, pointer, button);
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }
}
