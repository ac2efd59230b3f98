/*
 * Holds a count plus two-element position and velocity float arrays.
 */
package unnamed;

public class VectorPairBuffer
{
	
	public int count;
	
	public float[] position;
	
	public float[] velocity;

	public VectorPairBuffer ()
	{
		this.position = new float[2];
		this.velocity = new float[2];
	}
}
