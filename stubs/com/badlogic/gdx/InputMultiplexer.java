// Stand-in for the engine's input multiplexer: the first processor to take an event wins.
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards only touches, while libGDX's multiplexer also forwards key, mouse-move and scroll
 * events.
 */
public class InputMultiplexer implements InputProcessor {
    private final List<InputProcessor> processors = new ArrayList<InputProcessor>();

    public void addProcessor(InputProcessor processor) {
        processors.add(processor);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        for (InputProcessor p : processors) if (p.touchDown(screenX, screenY, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        for (InputProcessor p : processors) if (p.touchDragged(screenX, screenY, pointer)) return true;
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        for (InputProcessor p : processors) if (p.touchUp(screenX, screenY, pointer, button)) return true;
        return false;
    }
}
