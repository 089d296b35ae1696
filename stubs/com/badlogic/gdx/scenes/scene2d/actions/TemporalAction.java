// Stand-in for the engine's timed action: setDuration sets how long it runs; it updates its
// target linearly over that time.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public abstract class TemporalAction extends Action {
    private float duration;
    private float time;
    private boolean began;

    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public boolean act(float delta) {
        if (!began) {
            begin();
            began = true;
        }
        time += delta;
        boolean done = time >= duration;
        update(done ? 1 : time / duration);
        return done;
    }

    protected void begin() {
    }

    protected abstract void update(float percent);
}
