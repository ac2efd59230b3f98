package unnamed;

import java.util.Vector;

/**
 * A node's physics pose: position, angle in radians, and one ActorState per fixture.
 */
public class PoseData {
    public Vec2 position = new Vec2();
    public float angle;
    public Vector states = new Vector();

    /**
     * Reads x, y and angle (floats), then a short count of ActorState records.
     */
    public void load(DataReader reader) {
        position.set(reader.readFloat(), reader.readFloat());
        angle = reader.readFloat();
        short count = reader.readShort();
        for (int i = 0; i < count; i++) {
            ActorState state = new ActorState();
            state.read(reader);
            states.addElement(state);
        }
    }
}
