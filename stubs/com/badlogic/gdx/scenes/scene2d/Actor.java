// Stand-in for the engine's scene actor: position, size, scale, rotation, tint, visibility,
// touchability, listeners and actions. State is kept in public fields.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Actor {
    public Group parent;
    public float x, y, width, height;
    public float scaleX = 1, scaleY = 1, rotation;
    public boolean visible = true;
    public Touchable touchable = Touchable.enabled;
    public Color color = Color.WHITE;
    public final List<InputListener> listeners = new ArrayList<InputListener>();
    public final List<Action> actions = new ArrayList<Action>();

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTouchable(Touchable touchable) {
        this.touchable = touchable;
    }

    public boolean addListener(InputListener listener) {
        return listeners.add(listener);
    }

    public boolean removeListener(InputListener listener) {
        return listeners.remove(listener);
    }

    public void addAction(Action action) {
        action.setTarget(this);
        actions.add(action);
    }

    /** Removes this actor from its parent. */
    public boolean remove() {
        return parent != null && parent.removeActor(this);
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
