package unnamed;

/**
 * Node type 7: a path of frames. A node given it by setAnimSequence takes, in drawAnimated, this
 * node's position plus the offsets of the frame for the tween's progress.
 */
public class AnimatedNode extends BasicNode {
    public short frameCount;
    public short[] frameX;
    public short[] frameY;

    @Override
    public int getType() {
        return 7;
    }

    /**
     * After the common record: the x offsets and the y offsets, each a short array; frameCount is
     * the length of the x offsets.
     */
    @Override
    public void load(DataReader reader) {
        super.load(reader);
        frameX = reader.readShortArray();
        frameY = reader.readShortArray();
        frameCount = (short) frameX.length;
    }

    @Override
    public void copyStateTo(GraphNode node) {
        super.copyStateTo(node);
        AnimatedNode copy = (AnimatedNode) node;
        copy.frameCount = frameCount;
        copy.frameX = frameX;
        copy.frameY = frameY;
    }
}
