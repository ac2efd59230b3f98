package unnamed;

/**
 * Whether the camera's view bounds are in use and whether nodes outside them are culled.
 */
public class Frustum {
    public boolean active;
    public boolean cull;
}
