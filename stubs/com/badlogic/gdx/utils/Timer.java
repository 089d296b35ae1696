// Stand-in for the engine's timer: runs its tasks on the main looper. A new timer runs at once;
// stop() stops it (tasks keep their time left), start() starts it again, clear() clears its
// tasks.
package com.badlogic.gdx.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class Timer {
    public abstract static class Task implements Runnable {
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Scheduled> scheduled = new ArrayList<Scheduled>();
    private boolean running = true;

    private class Scheduled implements Runnable {
        final Task task;
        final long intervalMillis;
        long due;

        Scheduled(Task task, float delaySeconds, float intervalSeconds) {
            this.task = task;
            this.intervalMillis = intervalSeconds < 0 ? -1 : (long) (intervalSeconds * 1000);
            this.due = SystemClock.uptimeMillis() + (long) (delaySeconds * 1000);
        }

        @Override
        public void run() {
            if (intervalMillis < 0) {
                scheduled.remove(this);
            } else {
                due += intervalMillis;
                handler.postAtTime(this, due);
            }
            task.run();
        }
    }

    /** Runs the task after delaySeconds, then every intervalSeconds. */
    public void scheduleTask(Task task, float delaySeconds, float intervalSeconds) {
        add(new Scheduled(task, delaySeconds, intervalSeconds));
    }

    /** Runs the task once after delaySeconds. */
    public void scheduleTask(Task task, float delaySeconds) {
        add(new Scheduled(task, delaySeconds, -1));
    }

    private void add(Scheduled s) {
        scheduled.add(s);
        if (running) handler.postAtTime(s, s.due);
        else s.due -= SystemClock.uptimeMillis();
    }

    /** Stops the timer; each task keeps the time it has left. */
    public void stop() {
        if (!running) return;
        running = false;
        long now = SystemClock.uptimeMillis();
        for (Scheduled s : scheduled) {
            handler.removeCallbacks(s);
            s.due -= now;
        }
    }

    /** Starts the timer again. */
    public void start() {
        if (running) return;
        running = true;
        long now = SystemClock.uptimeMillis();
        for (Scheduled s : scheduled) {
            s.due += now;
            handler.postAtTime(s, s.due);
        }
    }

    /** Cancels every task. */
    public void clear() {
        for (Scheduled s : scheduled) handler.removeCallbacks(s);
        scheduled.clear();
    }
}
