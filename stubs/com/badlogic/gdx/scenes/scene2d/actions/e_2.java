// Stand-in for the engine's scale-to action: w sets the end scale of both axes.
package com.badlogic.gdx.scenes.scene2d.actions;

public class e_2 extends TemporalAction {
    private float startX, startY, end;

    public void w(float scale) {
        end = scale;
    }

    @Override
    protected void begin() {
        startX = target.scaleX;
        startY = target.scaleY;
    }

    @Override
    protected void update(float percent) {
        target.M0(startX + (end - startX) * percent, startY + (end - startY) * percent);
    }
}
