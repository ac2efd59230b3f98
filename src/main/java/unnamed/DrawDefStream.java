package unnamed;

/**
 * The draw definitions a SceneRenderer loads its lists from: one starting capacity per list, in
 * load order.
 */
public class DrawDefStream {
    private final int[] capacities;
    private int next;

    public DrawDefStream(int... capacities) {
        this.capacities = capacities;
    }

    public int next() {
        return capacities[next++];
    }
}
