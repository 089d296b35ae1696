// Stand-in for the engine's viewport: the world size of a stage.
package viewport;

public class SizedViewport {
    public final float width;
    public final float height;

    public SizedViewport(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
