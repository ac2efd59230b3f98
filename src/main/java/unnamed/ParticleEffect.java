package unnamed;

/**
 * Changes each live particle before its update: accelerates its heading, fades its alpha (not
 * below 0) and grows its size, all per second.
 */
public class ParticleEffect
{
	public float accelX, accelY, fade, grow;
	
	public void apply(Particle p, float dt)
	{
		p.heading.x += accelX * dt;
		p.heading.y += accelY * dt;
		p.alpha = Math.max(0, p.alpha - fade * dt);
		p.size += grow * dt;
	}
}
