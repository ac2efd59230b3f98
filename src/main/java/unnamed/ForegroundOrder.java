package unnamed;

import java.util.Comparator;

/**
 * Foreground nodes draw from the top of the screen down, so lower nodes cover higher ones.
 */
public class ForegroundOrder implements Comparator<GraphNode> {
    @Override
    public int compare(GraphNode a, GraphNode b) {
        return Float.compare(a.getY(), b.getY());
    }
}
