package unnamed;

/**
 * How an emitter's particles are kept: removeDead drops those whose life ran out, rotateWithNode
 * turns each drawn quad to its particle's heading. cursor is the list being updated.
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
