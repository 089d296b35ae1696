// Stand-in for the engine's move-by action: y sets the x amount, z the y amount.
package com.badlogic.gdx.scenes.scene2d.actions;

public class n_2 extends TemporalAction {
    private float amountX, amountY, done;

    public void y(float amountX) {
        this.amountX = amountX;
    }

    public void z(float amountY) {
        this.amountY = amountY;
    }

    @Override
    protected void update(float percent) {
        target.I0(target.x + amountX * (percent - done), target.y + amountY * (percent - done));
        done = percent;
    }
}
