package unnamed;

/**
 * A list of entries: frames (Short) for TrackedEntity, nodes for SpriteChoice, or other tables.
 */
public class Table {
    public Object[] items = new Object[4];
    public int count;

    public void add(Object item) {
        if (count == items.length) {
            items = java.util.Arrays.copyOf(items, count * 2);
        }
        items[count++] = item;
    }

    public Object get(int index) {
        return items[index];
    }

    public Table getTable(int id) {
        return (Table) items[id];
    }
}
