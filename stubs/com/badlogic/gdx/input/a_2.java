// Stand-in for the engine's gesture detector (short name): it hands touchDown on, and a touch's
// down and up give a fling with its velocity in pixels per second.
package com.badlogic.gdx.input;

import android.os.SystemClock;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;

public class a_2 implements InputProcessor {
    /** The gesture listener: i touchDown, k tap, j longPress, f fling, m pan, n panStop, l zoom, h pinch. */
    public interface c_2 {
        boolean i(float x, float y, int pointer, int button);

        boolean k(float x, float y, int count, int button);

        boolean j(float x, float y);

        boolean f(float velocityX, float velocityY, int button);

        boolean m(float x, float y, float deltaX, float deltaY);

        boolean n(float x, float y, int pointer, int button);

        boolean l(float initialDistance, float distance);

        boolean h(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);
    }

    private final c_2 listener;
    private float downX, downY;
    private long downTime;

    public a_2(c_2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        downX = screenX;
        downY = screenY;
        downTime = SystemClock.uptimeMillis();
        return listener.i(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        float seconds = Math.max(1, SystemClock.uptimeMillis() - downTime) / 1000f;
        return listener.f((screenX - downX) / seconds, (screenY - downY) / seconds, button);
    }
}
