// Stand-in for the engine's input: holds the processor that the backend's view feeds touches to.
package com.badlogic.gdx;

public class Input {
    private InputProcessor processor;

    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    public InputProcessor getInputProcessor() {
        return processor;
    }
}
