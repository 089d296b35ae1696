// Stand-in for the engine's sequence action: its actions run one after another.
package com.badlogic.gdx.scenes.scene2d.actions;

public class SequenceAction extends ParallelAction {
    private int index;

    @Override
    public boolean act(float delta) {
        if (index < actions.size() && actions.get(index).act(delta)) index++;
        return index >= actions.size();
    }
}
