package unnamed;

/**
 * A node's script state: the node it acts for (owner), its state flags, and a script that update
 * runs with this state as its target.
 */
public class BoneState {
    public GraphNode owner;
    public boolean[] flags = new boolean[0];
    public NodeVisitor script;

    public BoneState() {
    }

    public BoneState(NodeVisitor script) {
        this.script = script;
    }

    public void setOwner(GraphNode owner) {
        this.owner = owner;
    }

    /**
     * Reads the flag count (short), then a script when the next byte is 1.
     */
    public void load(DataReader reader) {
        flags = new boolean[reader.readShort()];
        if (reader.readByte() == 1) {
            script = new NodeVisitor();
            script.read(reader);
        }
    }

    /**
     * A state for node with the same script and a copy of the flags.
     */
    public BoneState copyFor(GraphNode node) {
        BoneState copy = new BoneState(script);
        copy.owner = node;
        copy.flags = flags.clone();
        return copy;
    }

    /**
     * Runs the script, if any, once more.
     */
    public void update() {
        if (script != null) {
            script.execute(GameEngine.getInstance(), this, null);
        }
    }
}
