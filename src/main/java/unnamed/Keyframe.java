package unnamed;

/**
 * The emitter's placement at a time on its clock; angle in degrees.
 */
public class Keyframe
{
	public float time, x, y, angle, scaleX = 1, scaleY = 1;
}
