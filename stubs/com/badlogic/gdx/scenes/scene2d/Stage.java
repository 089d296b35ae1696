// Stand-in for the engine's stage: a root group in world units over a viewport.
// Touches in screen pixels (y down) become stage points (y up); the topmost visible, touchable
// actor under the point gets touchDown, then its ancestors do; listeners that take it get that
// pointer's drag and up.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Stage implements InputProcessor {
    private final StretchViewport viewport;
    private final Group root = new Group();
    private final Map<Integer, List<Object[]>> focus = new HashMap<Integer, List<Object[]>>();

    public Stage(StretchViewport viewport, SpriteBatch batch) {
        this.viewport = viewport;
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    public Group getRoot() {
        return root;
    }

    /** Acts every actor by the frame time. */
    public void act() {
        root.act(Gdx.graphics.getDeltaTime());
    }

    /** Draws the stage: there is no renderer. */
    public void draw() {
    }

    public float getWidth() {
        return viewport.width;
    }

    public float getHeight() {
        return viewport.height;
    }

    public void dispose() {
        focus.clear();
    }

    private float stageX(int screenX) {
        return screenX * viewport.width / Gdx.graphics.width;
    }

    private float stageY(int screenY) {
        return (Gdx.graphics.height - screenY) * viewport.height / Gdx.graphics.height;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        float x = stageX(screenX), y = stageY(screenY);
        List<Object[]> taken = new ArrayList<Object[]>();
        for (Actor actor = root.hit(x, y); actor != null; actor = actor.parent) {
            for (InputListener listener : new ArrayList<InputListener>(actor.listeners)) {
                float[] p = actor.stageToLocal(x, y);
                if (listener.touchDown(new InputEvent(), p[0], p[1], pointer, button)) {
                    taken.add(new Object[]{listener, actor});
                }
            }
        }
        focus.put(pointer, taken);
        return !taken.isEmpty();
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        List<Object[]> taken = focus.get(pointer);
        if (taken == null || taken.isEmpty()) return false;
        for (Object[] f : taken) {
            float[] p = ((Actor) f[1]).stageToLocal(stageX(screenX), stageY(screenY));
            ((InputListener) f[0]).touchDragged(new InputEvent(), p[0], p[1], pointer);
        }
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        List<Object[]> taken = focus.remove(pointer);
        if (taken == null || taken.isEmpty()) return false;
        for (Object[] f : taken) {
            float[] p = ((Actor) f[1]).stageToLocal(stageX(screenX), stageY(screenY));
            ((InputListener) f[0]).touchUp(new InputEvent(), p[0], p[1], pointer, button);
        }
        return true;
    }
}
