// Stand-in for the engine's action: acts on its target over time until it is done.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    protected Actor target;

    public void setTarget(Actor target) {
        this.target = target;
    }

    /** Returns true once the action is done. */
    public abstract boolean act(float delta);
}
