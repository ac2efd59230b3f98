package unnamed;

/**
 * Draws under a node's overlay; GraphNode.enterScene updates it with the parent's width.
 */
public interface Painter {
    void update(int parentWidth);

    void draw(Canvas g);
}
