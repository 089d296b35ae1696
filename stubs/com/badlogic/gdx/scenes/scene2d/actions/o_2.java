// Stand-in for the engine's move-to action: y(x, y) sets the end point.
package com.badlogic.gdx.scenes.scene2d.actions;

public class o_2 extends TemporalAction {
    private float startX, startY, endX, endY;

    public void y(float x, float y) {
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
        target.I0(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }
}
