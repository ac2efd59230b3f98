package unnamed;

/**
 * The set of ids a node has visited, which Condition tests with has.
 */
public class ShapeData {
    public short[] ids = new short[0];

    /**
     * Reads the ids as a short array.
     */
    public void load(DataReader reader) {
        ids = reader.readShortArray();
    }

    public boolean has(int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return true;
            }
        }
        return false;
    }

    public ShapeData copy() {
        ShapeData copy = new ShapeData();
        copy.ids = ids.clone();
        return copy;
    }
}
