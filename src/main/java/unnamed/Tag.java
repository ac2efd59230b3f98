package unnamed;

/**
 * Base of the nodes that draw an entry picked by the value of the engine variable varIndex.
 */
public abstract class Tag extends BasicNode {
    public short varIndex;
    /** When set, the picked entry is drawn at this node's origin instead of its own position. */
    public boolean drawAtOrigin;

    /**
     * After the common record: varIndex (short), drawAtOrigin (boolean).
     */
    @Override
    public void load(DataReader reader) {
        super.load(reader);
        varIndex = reader.readShort();
        drawAtOrigin = reader.readBoolean();
    }

    @Override
    public void copyStateTo(GraphNode node) {
        super.copyStateTo(node);
        ((Tag) node).varIndex = varIndex;
        ((Tag) node).drawAtOrigin = drawAtOrigin;
    }

    /**
     * The node that stands for this tag.
     */
    public GraphNode getNode() {
        return this;
    }

    /**
     * Writes this tag's pick back to the engine; a plain tag has none.
     */
    public void setVariable() {
    }
}
