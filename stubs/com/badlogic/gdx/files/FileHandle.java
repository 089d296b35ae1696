// Stand-in for the engine's file handle over one asset; reading a missing asset throws.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class FileHandle {
    private final AssetManager assets;
    public final String path;

    public FileHandle(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    /** The file's contents. */
    public InputStream read() {
        try {
            return assets.open(path);
        } catch (IOException e) {
            throw new RuntimeException("File not found: " + path, e);
        }
    }

    /** A file in the same folder. */
    public FileHandle sibling(String name) {
        int slash = path.lastIndexOf('/');
        return new FileHandle(assets, path.substring(0, slash + 1) + name);
    }
}
