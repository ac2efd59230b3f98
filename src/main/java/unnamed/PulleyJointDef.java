package unnamed;

/**
 * anchorA and anchorB are the fixed pulley points in the world; groundAnchorA and groundAnchorB
 * are where the rope meets each body, in that body's coordinates. lengthA and lengthB are the
 * starting rope lengths on each side, and ratio weighs side B.
 */
public class PulleyJointDef extends JointDef {
	public final Vec2 anchorA = new Vec2();
	public final Vec2 anchorB = new Vec2();
	public final Vec2 groundAnchorA = new Vec2();
	public final Vec2 groundAnchorB = new Vec2();
	public float lengthA;
	public float lengthB;
	public float ratio = 1;
}
