// Stand-in for the engine's move-by action: the x and y amounts.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveByAction extends TemporalAction {
    private float amountX, amountY, done;

    public void setAmountX(float amountX) {
        this.amountX = amountX;
    }

    public void setAmountY(float amountY) {
        this.amountY = amountY;
    }

    @Override
    protected void update(float percent) {
        target.setPosition(target.x + amountX * (percent - done), target.y + amountY * (percent - done));
        done = percent;
    }
}
