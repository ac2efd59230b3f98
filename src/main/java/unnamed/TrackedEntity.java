/*
 * Tag that shows one sprite frame chosen by an engine variable. drawContent reads the value at
 * varIndex and skips drawing on -1. It then wraps the value into the table's range with floorMod
 * (-3 with count 10 gives 7) and uses that table entry as the tile's frame.
 */
package unnamed;

public class TrackedEntity extends Tag
{
	
	/**
	 * the sprite itself
	 */
	public SpriteNode tile;
	
	/**
	 * the assetid of the sprite used
	 */
	public int spriteId = 0;
	
	@Override
	public int getType()
	{
		return 25;
	}

	@Override
	public void load(DataReader reader)
	{
		super.load(reader);
		spriteId = reader.readInt();
		
		tile = (SpriteNode) GraphNode.createNode(reader);
	}

	@Override
	public void drawContent(Canvas canvas)
	{
		final Table table = GameEngine.getInstance().tables.getTable(spriteId);

		int tileId = (int) GameEngine.getInstance().getValue(this.varIndex);
		if (tileId==-1)
			return;
		tileId = Math.floorMod(tileId, table.count);
		tile.frame = (Short) table.get(tileId);
		tile.drawContent(canvas);
	}
	
	@Override
	public GraphNode getNode()
	{
		return null;
	}

}
