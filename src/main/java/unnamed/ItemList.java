package unnamed;

import java.util.Vector;

/**
 * A template's list of layers, effects or components.
 */
public class ItemList
{
	public Vector items = new Vector();
}
