// Stand-in for the engine's texture atlas under its short name.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class q_2 extends TextureAtlas {
    public q_2(FileHandle packFile) {
        super(packFile);
    }
}
