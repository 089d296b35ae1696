// Stand-in for the engine's asset manager: load queues a file, update loads the queue (a missing
// file throws) and says whether all is loaded, get hands out the loaded Music or Sound.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager {
    private final Map<String, Class<?>> queue = new LinkedHashMap<String, Class<?>>();
    private final Map<String, Object> loaded = new HashMap<String, Object>();

    public void load(String path, Class<?> type) {
        queue.put(path, type);
    }

    public boolean update() {
        for (Map.Entry<String, Class<?>> entry : queue.entrySet()) {
            FileHandle file = Gdx.files.internal(entry.getKey());
            try (InputStream in = file.read()) {
                if (in.read() < 0) throw new RuntimeException("Empty asset " + file.path);
            } catch (IOException e) {
                throw new RuntimeException("Couldn't load " + file.path, e);
            }
            loaded.put(entry.getKey(), entry.getValue() == Music.class ? new Music() : new Sound());
        }
        queue.clear();
        return true;
    }

    public <T> T get(String path, Class<T> type) {
        Object asset = loaded.get(path);
        if (asset == null) throw new RuntimeException("Asset not loaded: " + path);
        return type.cast(asset);
    }

    /** Unloads everything. */
    public void clear() {
        queue.clear();
        loaded.clear();
    }

    public void dispose() {
        clear();
    }
}
