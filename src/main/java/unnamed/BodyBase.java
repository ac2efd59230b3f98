package unnamed;

/**
 * Base of the objects a SpriteDef creates inside a panel: a type code, the panel, and the scale
 * and angle that other definitions measure against.
 */
public class BodyBase {
	public int type;
	public short id;
	public PanelNode parent;
	public float angle;
	public float scaleX;
	public float scaleY;

	public float getAngle() {
		return angle;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}
}
