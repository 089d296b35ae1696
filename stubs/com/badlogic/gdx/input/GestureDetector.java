// Stand-in for the engine's gesture detector: it hands touchDown on, and a touch's down and up
// give a fling with its velocity in pixels per second.
package com.badlogic.gdx.input;

import android.os.SystemClock;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;

public class GestureDetector implements InputProcessor {
    public interface GestureListener {
        boolean touchDown(float x, float y, int pointer, int button);

        boolean tap(float x, float y, int count, int button);

        boolean longPress(float x, float y);

        boolean fling(float velocityX, float velocityY, int button);

        boolean pan(float x, float y, float deltaX, float deltaY);

        boolean panStop(float x, float y, int pointer, int button);

        boolean zoom(float initialDistance, float distance);

        boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);
    }

    private final GestureListener listener;
    private float downX, downY;
    private long downTime;

    public GestureDetector(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        downX = screenX;
        downY = screenY;
        downTime = SystemClock.uptimeMillis();
        return listener.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Every release gives a fling from the whole touch's average speed; libGDX may report a
        // tap instead and measures velocity from recent moves.
        float seconds = Math.max(1, SystemClock.uptimeMillis() - downTime) / 1000f;
        return listener.fling((screenX - downX) / seconds, (screenY - downY) / seconds, button);
    }
}
