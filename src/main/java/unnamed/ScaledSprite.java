package unnamed;

/**
 * A sprite placed at tilePosition plus offset, as ScaledSpriteDef creates it.
 */
public class ScaledSprite extends BodyBase {
	public final Vec2 tilePosition = new Vec2();
	public final Vec2 offset = new Vec2();
	public boolean flipX;
	public float alpha;
	public float rotation;
	public boolean visible;
}
