package unnamed;

/**
 * The view: the scene point (x, y) is shown at the screen's top left corner.
 */
public class Camera {
    public float x;
    public float y;
    private final Frustum frustum = new Frustum();

    public Frustum getFrustum() {
        return frustum;
    }
}
