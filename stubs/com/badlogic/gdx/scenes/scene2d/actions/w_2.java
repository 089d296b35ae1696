// Stand-in for the engine's rotate-by action: v sets the degrees.
package com.badlogic.gdx.scenes.scene2d.actions;

public class w_2 extends TemporalAction {
    private float amount, done;

    public void v(float amount) {
        this.amount = amount;
    }

    @Override
    protected void update(float percent) {
        target.rotation += amount * (percent - done);
        done = percent;
    }
}
