package unnamed;

/**
 * How an emitter's particles are kept: removeDead drops those whose life ran out, rotateWithNode
 * adds a random turn within the heading's x..y to each drawn quad. cursor is the list being updated.
 */
public class ParticleContext
{
	public boolean removeDead = true, rotateWithNode;
	public ParticleCursor cursor;
	
	public void bind(ParticleCursor cursor)
	{
		this.cursor = cursor;
	}
}
