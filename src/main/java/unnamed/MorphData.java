package unnamed;

/**
 * Start and end vertices of a RectShape's morph.
 */
public class MorphData implements Loadable {
    public int fromMinX, fromMinY, fromMaxX, fromMaxY, fromClipX, fromClipY;
    public int toMinX, toMinY, toMaxX, toMaxY, toClipX, toClipY;

    /**
     * Twelve ints: the six from values, then the six to values, each in min, max, clip x/y order.
     */
    @Override
    public void read(DataReader r) {
        fromMinX = r.readInt();
        fromMinY = r.readInt();
        fromMaxX = r.readInt();
        fromMaxY = r.readInt();
        fromClipX = r.readInt();
        fromClipY = r.readInt();
        toMinX = r.readInt();
        toMinY = r.readInt();
        toMaxX = r.readInt();
        toMaxY = r.readInt();
        toClipX = r.readInt();
        toClipY = r.readInt();
    }
}
