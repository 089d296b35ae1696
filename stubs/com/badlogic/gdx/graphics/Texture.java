// Stand-in for the engine's texture: reads the image's size, uploads nothing, notes its dispose.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
    public enum TextureFilter {
        Linear
    }

    public final int width;
    public final int height;
    public TextureFilter minFilter;
    public TextureFilter magFilter;
    public boolean disposed;

    /**
     * Only the image bounds are decoded and nothing is uploaded, unlike libGDX, which sends the
     * pixels to the GPU.
     */
    public Texture(FileHandle file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = file.read()) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't read " + file.path, e);
        }
        if (options.outWidth <= 0) throw new RuntimeException("Not an image: " + file.path);
        width = options.outWidth;
        height = options.outHeight;
    }

    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
    }

    public void dispose() {
        disposed = true;
    }
}
