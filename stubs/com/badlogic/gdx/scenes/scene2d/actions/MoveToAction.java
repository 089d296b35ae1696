// Stand-in for the engine's move-to action: setPosition(x, y) sets the end point.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveToAction extends TemporalAction {
    private float startX, startY, endX, endY;

    public void setPosition(float x, float y) {
        endX = x;
        endY = y;
    }

    @Override
    protected void begin() {
        startX = target.x;
        startY = target.y;
    }

    @Override
    protected void update(float percent) {
        target.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }
}
