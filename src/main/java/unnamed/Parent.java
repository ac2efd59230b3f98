package unnamed;

/**
 * A transform that owners carry: translate, scale and rotate compound onto it (rotation about the
 * z axis only, angles in radians) until reset.
 */
public class Parent
{
	// x' = a*x + c*y + tx, y' = b*x + d*y + ty, z' = sz*z + tz
	private float a, b, c, d, tx, ty, sz, tz;
	
	public Parent()
	{
		reset();
	}
	
	public void reset()
	{
		a = d = sz = 1;
		b = c = tx = ty = tz = 0;
	}
	
	public void translate(float x, float y, float z)
	{
		tx += a * x + c * y;
		ty += b * x + d * y;
		tz += sz * z;
	}
	
	public void scale(float x, float y, float z)
	{
		a *= x;
		b *= x;
		c *= y;
		d *= y;
		sz *= z;
	}
	
	public void rotate(float radians)
	{
		float cos = (float)Math.cos(radians), sin = (float)Math.sin(radians);
		float na = a * cos + c * sin, nb = b * cos + d * sin;
		c = c * cos - a * sin;
		d = d * cos - b * sin;
		a = na;
		b = nb;
	}
	
	public void transformPoint(Vec3 in, Vec3 out)
	{
		transformVector(in, out);
		out.set(out.x + tx, out.y + ty, out.z + tz);
	}
	
	/**
	 * Like transformPoint without the translation, for directions and velocities.
	 */
	public void transformVector(Vec3 in, Vec3 out)
	{
		out.set(a * in.x + c * in.y, b * in.x + d * in.y, sz * in.z);
	}
}
