package unnamed;

/**
 * Node type 2: draws frame of sprite spriteId at its origin.
 */
public class SpriteNode extends BasicNode {
    public int spriteId;
    public short frame;

    @Override
    public int getType() {
        return 2;
    }

    /**
     * After the common record: spriteId (int), frame (short).
     */
    @Override
    public void load(DataReader reader) {
        super.load(reader);
        spriteId = reader.readInt();
        frame = reader.readShort();
    }

    @Override
    public void drawContent(Canvas g) {
        g.drawSprite(spriteId, frame);
    }

    @Override
    public void copyStateTo(GraphNode node) {
        super.copyStateTo(node);
        ((SpriteNode) node).spriteId = spriteId;
        ((SpriteNode) node).frame = frame;
    }
}
