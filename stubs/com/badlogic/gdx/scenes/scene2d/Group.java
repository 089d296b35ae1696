// Stand-in for the engine's group: an actor holding children, drawn and hit in order, the last
// on top.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

public class Group extends Actor {
    public final List<Actor> children = new ArrayList<Actor>();

    /** Adds the actor on top, taking it from its old parent. */
    public void addActor(Actor actor) {
        if (actor.parent != null) actor.parent.removeActor(actor);
        children.add(actor);
        actor.parent = this;
    }

    public boolean removeActor(Actor actor) {
        if (actor == null || !children.remove(actor)) return false;
        actor.parent = null;
        return true;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : new ArrayList<Actor>(children)) child.act(delta);
    }

    @Override
    public Actor hit(float x, float y) {
        if (!visible || touchable == Touchable.disabled) return null;
        for (int i = children.size() - 1; i >= 0; i--) {
            Actor child = children.get(i);
            Actor hit = child.hit((x - child.x) / child.scaleX, (y - child.y) / child.scaleY);
            if (hit != null) return hit;
        }
        return super.hit(x, y);
    }
}
