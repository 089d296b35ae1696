// Stand-in for the engine's rotate-by action: setAmount sets the degrees.
package com.badlogic.gdx.scenes.scene2d.actions;

public class RotateByAction extends TemporalAction {
    private float amount, done;

    public void setAmount(float amount) {
        this.amount = amount;
    }

    @Override
    protected void update(float percent) {
        target.rotation += amount * (percent - done);
        done = percent;
    }
}
