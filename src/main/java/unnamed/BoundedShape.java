package unnamed;

/**
 * Base of the shape nodes that report a bounding box.
 */
public abstract class BoundedShape extends BasicNode {
    /**
     * Writes max x, max y, min x, min y into outBox.
     */
    public abstract void getBoundingBox(short[] outBox);
}
