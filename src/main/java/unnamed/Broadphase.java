package unnamed;

/**
 * Finds fixtures whose boxes overlap. Proxies are ids for boxes with user data; World uses a
 * DynamicAabbTree, whose parts are the classes below.
 */
public interface Broadphase {
	int createProxy(Aabb aabb, Object userData);

	void destroyProxy(int proxyId);

	/**
	 * Returns true when the proxy had to be reinserted.
	 */
	boolean moveProxy(int proxyId, Aabb aabb, Vec2 displacement);

	Object getUserData(int proxyId);

	Aabb getFatAabb(int proxyId);

	void query(Visitor callback, Aabb aabb);

	interface Visitor {
		/**
		 * Returns false to end the query.
		 */
		boolean visit(int proxyId);
	}

	/**
	 * A tree node: a leaf holds user data, an internal node its two children. height is 0 for a
	 * leaf and -1 while the node is free, when parent links the free list.
	 */
	class Node {
		public final int id;
		public final Aabb aabb = new Aabb();
		public Object userData;
		public Node parent;
		public Node child1;
		public Node child2;
		public int height;

		public Node(int id) {
			this.id = id;
		}

		public boolean isLeaf() {
			return child1 == null;
		}
	}

	/**
	 * A growing stack of nodes for walking the tree.
	 */
	class Stack {
		private Node[] items;
		private int size;

		public Stack(int capacity) {
			items = new Node[capacity];
		}

		public void push(Node node) {
			if (size == items.length) {
				items = java.util.Arrays.copyOf(items, size * 2);
			}
			items[size++] = node;
		}

		public Node pop() {
			return items[--size];
		}

		public int size() {
			return size;
		}

		public void clear() {
			size = 0;
		}
	}

	/**
	 * Two proxy ids.
	 */
	class Pair {
		public int proxyIdA;
		public int proxyIdB;
	}

	/**
	 * A list of pairs.
	 */
	class PairSet extends java.util.Vector<Pair> {
	}
}
