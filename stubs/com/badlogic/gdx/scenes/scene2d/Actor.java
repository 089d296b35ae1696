// Stand-in for the engine's scene actor: position, size, scale, rotation, tint, visibility,
// touchability, listeners and actions. State is kept in public fields.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Actor {
    public e_2 parent;
    public float x, y, width, height;
    public float scaleX = 1, scaleY = 1, rotation;
    public boolean visible = true;
    public Touchable touchable = Touchable.enabled;
    public Color color = Color.f;
    public final List<f_2> listeners = new ArrayList<f_2>();
    public final List<Action> actions = new ArrayList<Action>();

    public void I0(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float W() {
        return width;
    }

    public float I() {
        return height;
    }

    public void P0(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void U0(float width) {
        this.width = width;
    }

    public void B0(float height) {
        this.height = height;
    }

    public void M0(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void N0(float scaleX) {
        this.scaleX = scaleX;
    }

    public void z0(Color color) {
        this.color = color;
    }

    public void T0(boolean visible) {
        this.visible = visible;
    }

    public void R0(Touchable touchable) {
        this.touchable = touchable;
    }

    public boolean r(f_2 listener) {
        return listeners.add(listener);
    }

    public boolean s0(f_2 listener) {
        return listeners.remove(listener);
    }

    public void p(Action action) {
        action.setTarget(this);
        actions.add(action);
    }

    /** Removes this actor from its parent. */
    public boolean p0() {
        return parent != null && parent.w1(this);
    }

    public void act(float delta) {
        for (Action action : new ArrayList<Action>(actions)) {
            if (action.act(delta)) actions.remove(action);
        }
    }

    /** This actor if the point, in its own coordinates, is on it and it takes touches. */
    public Actor hit(float x, float y) {
        if (!visible || touchable != Touchable.enabled) return null;
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /** A point in stage coordinates, in this actor's own coordinates. */
    public float[] stageToLocal(float stageX, float stageY) {
        float[] p = parent == null ? new float[]{stageX, stageY} : parent.stageToLocal(stageX, stageY);
        p[0] = (p[0] - x) / scaleX;
        p[1] = (p[1] - y) / scaleY;
        return p;
    }
}
