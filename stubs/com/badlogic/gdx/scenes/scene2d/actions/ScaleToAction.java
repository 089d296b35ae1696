// Stand-in for the engine's scale-to action: setScale sets the end scale of both axes.
package com.badlogic.gdx.scenes.scene2d.actions;

public class ScaleToAction extends TemporalAction {
    private float startX, startY, end;

    public void setScale(float scale) {
        end = scale;
    }

    @Override
    protected void begin() {
        startX = target.scaleX;
        startY = target.scaleY;
    }

    @Override
    protected void update(float percent) {
        target.setScale(startX + (end - startX) * percent, startY + (end - startY) * percent);
    }
}
