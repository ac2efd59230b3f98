package unnamed;

/**
 * Moves a node from startPoint toward endPoint as progress grows, in the way its mode picks.
 * GraphNode.enterScene calls onEnter once a frame.
 */
public abstract class NodeCallback {
    public Point startPoint = new Point();
    public Point endPoint = new Point();
    public int mode;
    public float progress;
    public float maxProgress;
    /** The engine variable whose value progress grows by each step; 0 for none. */
    public int speedVar;

    /**
     * Steps the node while progress has not passed maxProgress.
     */
    public void onEnter(GraphNode node) {
        if (progress <= maxProgress) {
            draw(node);
        }
    }

    /**
     * Places node for the current progress and advances it.
     */
    public abstract void draw(GraphNode node);

    /**
     * Starts a move from node's position to (x, y), or by (x, y) when relative is set, with
     * progress 0 of 100.
     */
    public void drawWithBounds(GraphNode node, float x, float y, boolean relative) {
        startPoint.set(node.getX(), node.getY());
        endPoint.set(relative ? startPoint.x + x : x, relative ? startPoint.y + y : y);
        progress = 0;
        maxProgress = 100;
    }

    public abstract void readFields(DataReader reader);
}
