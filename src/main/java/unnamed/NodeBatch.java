package unnamed;

import java.util.Arrays;

/**
 * A growing array of the nodes to draw this frame; nodes[0] to nodes[size() - 1] are in use.
 */
public class NodeBatch {
    public GraphNode[] nodes = new GraphNode[8];
    protected int count;

    public void add(GraphNode node) {
        if (count == nodes.length) {
            nodes = Arrays.copyOf(nodes, count * 2 + 1);
        }
        nodes[count++] = node;
    }

    public int size() {
        return count;
    }

    public GraphNode get(int index) {
        return nodes[index];
    }

    public void clear() {
        Arrays.fill(nodes, 0, count, null);
        count = 0;
    }
}
