package unnamed;

/**
 * Start and end vertices of a RectShape's morph.
 */
public class MorphData implements Loadable {
    public int fromX1, fromY1, fromX2, fromY2, fromX3, fromY3;
    public int toX1, toY1, toX2, toY2, toX3, toY3;

    /**
     * Twelve ints: the six from values, then the six to values, each as x1, y1, x2, y2, x3, y3.
     */
    @Override
    public void read(DataReader r) {
        fromX1 = r.readInt();
        fromY1 = r.readInt();
        fromX2 = r.readInt();
        fromY2 = r.readInt();
        fromX3 = r.readInt();
        fromY3 = r.readInt();
        toX1 = r.readInt();
        toY1 = r.readInt();
        toX2 = r.readInt();
        toY2 = r.readInt();
        toX3 = r.readInt();
        toY3 = r.readInt();
    }
}
