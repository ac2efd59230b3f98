package unnamed;

import java.util.Comparator;

/**
 * Background nodes draw from the lowest layer up.
 */
public class BackgroundOrder implements Comparator<GraphNode> {
    @Override
    public int compare(GraphNode a, GraphNode b) {
        return Integer.compare(a.layer, b.layer);
    }
}
