// Stand-in for the engine's stage (short name): a root group in world units over a viewport.
// Touches in screen pixels (y down) become stage points (y up); the topmost visible, touchable
// actor under the point gets touchDown, then its ancestors do; listeners that take it get that
// pointer's drag and up.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.o_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import viewport.SizedViewport;

public class g_2 implements InputProcessor {
    private final SizedViewport viewport;
    private final Group root = new Group();
    private final Map<Integer, List<Object[]>> focus = new HashMap<Integer, List<Object[]>>();

    public g_2(SizedViewport viewport, o_2 batch) {
        this.viewport = viewport;
    }

    public void V0(Actor actor) {
        root.e1(actor);
    }

    public Group p1() {
        return root;
    }

    /** Acts every actor by the frame time. */
    public void S0() {
        root.act(Gdx.b.n());
    }

    /** Draws the stage: there is no renderer. */
    public void f1() {
    }

    public float s1() {
        return viewport.width;
    }

    public float n1() {
        return viewport.height;
    }

    public void a() {
        focus.clear();
    }

    private float stageX(int screenX) {
        return screenX * viewport.width / Gdx.b.width;
    }

    private float stageY(int screenY) {
        return (Gdx.b.height - screenY) * viewport.height / Gdx.b.height;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        float x = stageX(screenX), y = stageY(screenY);
        List<Object[]> taken = new ArrayList<Object[]>();
        for (Actor actor = root.hit(x, y); actor != null; actor = actor.parent) {
            for (f_2 listener : new ArrayList<f_2>(actor.listeners)) {
                float[] p = actor.stageToLocal(x, y);
                if (listener.i(new InputEvent(), p[0], p[1], pointer, button)) {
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
            ((f_2) f[0]).j(new InputEvent(), p[0], p[1], pointer);
        }
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        List<Object[]> taken = focus.remove(pointer);
        if (taken == null || taken.isEmpty()) return false;
        for (Object[] f : taken) {
            float[] p = ((Actor) f[1]).stageToLocal(stageX(screenX), stageY(screenY));
            ((f_2) f[0]).k(new InputEvent(), p[0], p[1], pointer, button);
        }
        return true;
    }
}
