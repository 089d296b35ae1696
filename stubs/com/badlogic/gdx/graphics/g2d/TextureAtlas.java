// Stand-in for the engine's texture atlas: reads the libGDX atlas text file (a page line, then
// regions with xy and size) and hands out its regions by name.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class TextureAtlas {
    public static class AtlasRegion extends TextureRegion {
        public final String name;

        public AtlasRegion(String name, Texture texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
            this.name = name;
        }
    }

    private final Map<String, AtlasRegion> regions = new HashMap<String, AtlasRegion>();

    /**
     * Lines such as rotate and index are skipped, while libGDX reads them into each region.
     */
    public TextureAtlas(FileHandle packFile) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read()))) {
            Texture page = null;
            boolean pageNext = true;
            String name = null;
            int[] xy = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    pageNext = true;
                } else if (line.indexOf(':') < 0) {
                    if (pageNext) {
                        page = new Texture(packFile.sibling(line));
                        pageNext = false;
                    } else {
                        name = line;
                    }
                } else if (name != null && line.startsWith("xy:")) {
                    xy = pair(line);
                } else if (name != null && line.startsWith("size:")) {
                    int[] size = pair(line);
                    // A repeated name overwrites the earlier region, while libGDX findRegion
                    // returns the first one.
                    regions.put(name, new AtlasRegion(name, page, xy[0], xy[1], size[0], size[1]));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Error reading atlas " + packFile.path, e);
        }
    }

    private static int[] pair(String line) {
        String[] parts = line.substring(line.indexOf(':') + 1).split(",");
        return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
    }

    /** The region of that name, or null. */
    public AtlasRegion findRegion(String name) {
        return regions.get(name);
    }

    /**
     * Empty here, so page textures are left undisposed; libGDX disposes every page texture.
     */
    public void dispose() {
    }
}
