package unnamed;

/**
 * A 3D vector. The fields are public; the accessors are the form the particle renderer uses.
 */
public class Vec3
{
	public float x, y, z;
	
	public Vec3()
	{
	}
	
	public Vec3(float x, float y, float z)
	{
		set(x, y, z);
	}
	
	public float x() { return x; }
	public float y() { return y; }
	public float z() { return z; }
	
	public void setX(float x) { this.x = x; }
	public void setY(float y) { this.y = y; }
	public void setZ(float z) { this.z = z; }
	
	public void set(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public void set(Vec3 v)
	{
		set(v.x, v.y, v.z);
	}
	
	public void scale(float s)
	{
		set(x * s, y * s, z * s);
	}
}
