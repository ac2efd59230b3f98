package unnamed;

/**
 * Where an emitter is drawn: its position and the axes its quads span.
 */
public class RenderContext
{
	public float x, y, z;
	public Vec3 xAxis = new Vec3(1, 0, 0), yAxis = new Vec3(0, 1, 0);
}
