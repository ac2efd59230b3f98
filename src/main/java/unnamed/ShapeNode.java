package unnamed;

/**
 * Node type 1: a shape whose mode GraphNode.routeOnType1 matches against a script's modes.
 */
public class ShapeNode extends BasicNode {
    public int mode;

    @Override
    public int getType() {
        return 1;
    }

    /**
     * After the common record: mode (int).
     */
    @Override
    public void load(DataReader reader) {
        super.load(reader);
        mode = reader.readInt();
    }

    @Override
    public void copyStateTo(GraphNode node) {
        super.copyStateTo(node);
        ((ShapeNode) node).mode = mode;
    }
}
