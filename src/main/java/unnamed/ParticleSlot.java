package unnamed;

/**
 * One layer's particles in an emitter, with the layer's clock and its carried-over spawn fraction.
 * It holds as many particles as the template's renderer allows.
 */
public class ParticleSlot
{
	public float time, spawnAccum;
	public ParticleCursor cursor;
	
	public ParticleSlot(ParticleEmitter emitter)
	{
		Renderer r = emitter.template.getRenderer();
		cursor = new ParticleCursor(r == null ? 0 : r.maxParticles());
	}
}
