/*
 * Sprite definition that reads tile and offset positions plus display settings from a stream and
 * builds a ScaledSprite. create lets SpriteDef.init set the sprite up first, then scales tile
 * coordinates by nodeA's scale and offsets by nodeB's, and takes the angle as nodeB's minus
 * nodeA's.
 */
package unnamed;

public class ScaledSpriteDef extends SpriteDef
{
	
	/**
	 * tile position horizontal
	 */
	public int tileX;
	
	/**
	 * tile position vertical
	 */
	public int tileY;
	
	/**
	 * horizontal offset
	 */
	public int offsetX;
	
	/**
	 * vertical offset
	 */
	public int offsetY;
	
	public boolean flipX = false;
	
	public float alpha = 0;
	
	public float rotation = 0;
	
	public boolean visible = false;
	
	public float scaleY = 0;
	
	public float scaleX = 0;

	@Override
	public int getType()
	{
		return 1;
	}
	
	@Override
	public BodyBase create(Game game, PanelNode parent)
	{
		final ScaledSprite result = new ScaledSprite();
		super.init(result, parent);
		
		// Example: tileX 10 with a nodeA horizontal scale of 2 gives a tile x position of 20.
		result.tilePosition.set(tileX * nodeA.getScaleX(), tileY * nodeA.getScaleY());
		result.offset.set(offsetX * nodeB.getScaleX(), offsetY * nodeB.getScaleY());
		result.angle = nodeB.getAngle() - nodeA.getAngle();
		result.flipX=flipX;
		result.alpha = this.alpha;
		result.rotation = rotation;
		result.visible = visible;
		result.scaleX = scaleX;
		result.scaleY = scaleY;
		
		return result;
	}

	@Override
	public void read(DataReader reader)
	{
		// Reads must follow the stream order: base fields, four shorts, flip, alpha, rotation,
		// visible, then scaleX before scaleY.
		super.read(reader);
		tileX = reader.readShort();
		tileY = reader.readShort();
		offsetX = reader.readShort();
		offsetY = reader.readShort();
		flipX = reader.readBoolean();
		alpha = reader.readFloat();
		rotation = reader.readFloat();
		visible=  reader.readBoolean();
		scaleX = reader.readFloat();
		scaleY = reader.readFloat();
	}

}
