package unnamed;

import java.util.Arrays;
import java.util.Comparator;

/**
 * A node batch drawn in the order its comparator gives.
 */
public class RenderList extends NodeBatch {
    private final Comparator<GraphNode> order;

    public RenderList(Comparator<GraphNode> order) {
        this.order = order;
    }

    /**
     * Takes the list's starting capacity from the stream.
     */
    public void load(DrawDefStream stream) {
        nodes = new GraphNode[stream.next()];
    }

    /**
     * A stable sort, so equal nodes keep the order they were added in.
     */
    public void sort() {
        Arrays.sort(nodes, 0, count, order);
    }
}
