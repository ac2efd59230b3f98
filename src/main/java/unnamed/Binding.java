package unnamed;

import java.util.Vector;

/**
 * A node's contacts with one target node in the last world step. Bindings are pooled: obtain
 * takes one, and releaseAll takes back every binding obtained since, emptied.
 */
public class Binding {
	private static final Vector free = new Vector();
	private static final Vector used = new Vector();

	public GraphNode target;
	public final Vector actions = new Vector();

	public static Binding obtain() {
		Binding b = free.isEmpty() ? new Binding() : (Binding) free.remove(free.size() - 1);
		used.addElement(b);
		return b;
	}

	public static void releaseAll() {
		for (int i = 0; i < used.size(); i++) {
			Binding b = (Binding) used.elementAt(i);
			b.target = null;
			b.actions.removeAllElements();
			free.addElement(b);
		}
		used.removeAllElements();
	}

	public void addAction(BindingAction action) {
		actions.addElement(action);
	}

	/**
	 * Layer 0 accepts every target; any other layer only a target on that layer. owner is the
	 * node asking.
	 */
	public boolean accepts(int layer, GraphNode owner) {
		return layer == 0 || target.layer == layer;
	}
}
