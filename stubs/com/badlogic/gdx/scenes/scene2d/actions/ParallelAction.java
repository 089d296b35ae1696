// Stand-in for the engine's parallel action: addAction adds an action; all act together.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

public class ParallelAction extends Action {
    protected final List<Action> actions = new ArrayList<Action>();
    /**
     * Never cleared here, unlike libGDX, whose restart lets the actions run again.
     */
    private final List<Action> finished = new ArrayList<Action>();

    public void addAction(Action action) {
        actions.add(action);
        action.setTarget(target);
    }

    @Override
    public void setTarget(Actor target) {
        super.setTarget(target);
        for (Action action : actions) action.setTarget(target);
    }

    @Override
    public boolean act(float delta) {
        for (Action action : actions) {
            if (!finished.contains(action) && action.act(delta)) finished.add(action);
        }
        return finished.size() == actions.size();
    }
}
