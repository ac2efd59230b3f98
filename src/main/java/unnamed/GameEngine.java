package unnamed;

import java.util.Vector;

/**
 * The running game's state: its strings, its tables, the variables scripts read and write, the
 * node slots that bindings fill, the shared bone states and the performance switches.
 */
public class GameEngine {
    static GameEngine instance;

    public String[] strings = new String[0];
    /** A table of tables, one per table id. */
    public Table tables = new Table();
    public float[] values = new float[0];
    public GraphNode[] slots = new GraphNode[16];
    public Vector boneStates = new Vector();
    public int[] performanceSwitches = new int[16];
    /** The transaction id of the last WeChat request sent. */
    public int wxCallBack;
    /** The scene's nodes and the start script, as load reads them. */
    public GraphNode[] nodes = new GraphNode[0];
    public NodeVisitor script = new NodeVisitor();

    /**
     * The new engine becomes the shared one.
     */
    public GameEngine() {
        instance = this;
    }

    /**
     * The shared engine, created on first use.
     */
    public static GameEngine getInstance() {
        if (instance == null) {
            new GameEngine();
        }
        return instance;
    }

    /**
     * Reads a game file. Each list is a short count and its items: the strings; the tables, each a
     * kind byte (0: frames, each a short; 1: nodes) and its entries; then the variable count, the
     * scene's nodes (each through GraphNode.createNode) and the start script.
     */
    public void load(DataReader in) {
        strings = new String[in.readShort()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = in.readString();
        }
        tables = new Table();
        for (int t = in.readShort(); t > 0; t--) {
            Table table = new Table();
            byte kind = in.readByte();
            for (int n = in.readShort(); n > 0; n--) {
                table.add(kind == 0 ? (Object) in.readShort() : GraphNode.createNode(in));
            }
            tables.add(table);
        }
        values = new float[in.readShort()];
        nodes = new GraphNode[in.readShort()];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = GraphNode.createNode(in);
        }
        script.read(in);
    }

    public float getValue(int index) {
        return values[index];
    }

    public void setValue(int index, float value) {
        values[index] = value;
    }

    /**
     * A sprite's mode is the value of the variable with the sprite's id, as SpriteChoice.setVariable
     * writes it.
     */
    public int resolveMode(int spriteId) {
        return (int) getValue(spriteId);
    }

    /**
     * Sends what the canvas holds to the screen.
     */
    public void flushScreen() {
        Canvas.getInstance().flush();
    }
}
