// Stand-in for the engine's Android backend: an Activity whose initialize(game, config) sets
// the Gdx fields, shows a full-screen view whose touches go to the input processor, creates the
// game and then runs its frames on the main looper, about 60 a second. Pause, resume and destroy
// reach the game. There is no renderer.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;

public class AndroidApplication extends Activity {
    private static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Game listener;
    private long lastFrame;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            Gdx.graphics.deltaTime = (now - lastFrame) / 1000f;
            lastFrame = now;
            handler.postDelayed(this, FRAME_MILLIS);
            listener.render();
        }
    };

    /**
     * The config argument is ignored here, while the libGDX backend reads its settings from it.
     */
    public void initialize(Game listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        Gdx.app = new Application(this);
        Graphics graphics = new Graphics();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        graphics.width = metrics.widthPixels;
        graphics.height = metrics.heightPixels;
        Gdx.graphics = graphics;
        Gdx.input = new Input();
        Gdx.files = new Files(getAssets());
        Gdx.gl = new GL20();
        setContentView(new GameView());
        listener.create();
        startFrames();
    }

    private void startFrames() {
        handler.removeCallbacks(frame);
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    private class GameView extends View {
        GameView() {
            super(AndroidApplication.this);
        }

        /**
         * Only the size fields change here; unlike libGDX, the game's resize is never called.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            Gdx.graphics.width = w;
            Gdx.graphics.height = h;
        }

        /**
         * Every touch is passed on at once as pointer 0 and button 0; libGDX tracks each pointer
         * and queues events for the render thread.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            InputProcessor processor = Gdx.input.getInputProcessor();
            if (processor == null) return true;
            int x = (int) event.getX(), y = (int) event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    processor.touchDown(x, y, 0, 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    processor.touchDragged(x, y, 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    processor.touchUp(x, y, 0, 0);
                    break;
            }
            return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener != null) {
            handler.removeCallbacks(frame);
            listener.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null) {
            listener.resume();
            startFrames();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            handler.removeCallbacks(frame);
            listener.dispose();
        }
    }
}
