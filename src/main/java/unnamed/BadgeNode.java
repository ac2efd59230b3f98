package unnamed;

/**
 * Node type 33: a box of width by height, such as the race minimap. Drawing it records its
 * absolute (screen) position in absX and absY.
 */
public class BadgeNode extends BasicNode {
    public int width;
    public int height;
    public int absX;
    public int absY;

    @Override
    public int getType() {
        return 33;
    }

    /**
     * After the common record: width and height (shorts).
     */
    @Override
    public void load(DataReader reader) {
        super.load(reader);
        width = reader.readShort();
        height = reader.readShort();
    }

    @Override
    public void drawContent(Canvas g) {
        Matrix m = new Matrix();
        g.captureMatrix(m);
        absX = (int) m.origin.x;
        absY = (int) m.origin.y;
    }

    @Override
    public void copyStateTo(GraphNode node) {
        super.copyStateTo(node);
        ((BadgeNode) node).width = width;
        ((BadgeNode) node).height = height;
    }
}
