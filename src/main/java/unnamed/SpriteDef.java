package unnamed;

/**
 * A stored definition that creates a BodyBase in a panel. Its record starts with the id; nodeA
 * and nodeB are the two existing objects it is placed against, linked by its owner before
 * create.
 */
public abstract class SpriteDef {
	public short id;
	public BodyBase nodeA;
	public BodyBase nodeB;

	public abstract int getType();

	public abstract BodyBase create(Game game, PanelNode parent);

	public void read(DataReader reader) {
		id = reader.readShort();
	}

	/**
	 * Gives result this definition's type and id and the panel it lives in.
	 */
	protected void init(BodyBase result, PanelNode parent) {
		result.type = getType();
		result.id = id;
		result.parent = parent;
	}
}
