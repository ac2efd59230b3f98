/*
 * Preallocates a fixed number of Poolable objects and hands them out in array order. release moves
 * the index back by count, so later obtain calls return the same objects again.
 */
package unnamed;

public class ObjectPool {
    private final int capacity;
    private final Poolable[] pool;
    private int index = 0;
    private final Poolable[] tmpPool;

    public ObjectPool(int capacity, int maxCachedCount) {
        this.capacity = capacity;
        pool = new Poolable[capacity];
        for (int i = 0; i < capacity; i++) {
            pool[i] = new Poolable();
        }
        index = 0;
        tmpPool = new Poolable[maxCachedCount];
    }

    public final Poolable obtain() {
        ++index;
        return pool[index - 1];
    }

    public final void release(int count) {
        index -= count;
    }
}
