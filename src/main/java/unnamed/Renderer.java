package unnamed;

public class Renderer {
	/**
	 * Emission window in seconds on the emitter clock; looping wraps the clock past its end.
	 */
	public float startTime, duration = 1;
	public boolean looping, unlimited;
	/**
	 * Spawn rate (particles per second) at the window's start and at its end, and the particle
	 * limit per slot.
	 */
	public float rate, endRate;
	public int limit = 100;
	/**
	 * New particles start in a width x height box around the emitter, moving at speed along
	 * direction (degrees) turned by up to half the spread either way.
	 */
	public float width, height, speed, direction, spread;

	public int maxParticles() {
		return limit;
	}

	/**
	 * Sets the emitter's spawn rate for time seconds into the window.
	 */
	public void update(ParticleEmitter emitter, float time, float dt) {
		emitter.spawnRate = rate + (endRate - rate) * (duration > 0 ? time / duration : 0);
	}

	/**
	 * Places a new particle as if it had been moving for age seconds.
	 */
	public void onParticle(ParticleEmitter emitter, Particle p, float age) {
		float a = MathUtil.toRadians(direction + MathUtil.randomRange(-spread, spread) / 2);
		p.heading.set(speed * MathUtil.cos(a), speed * MathUtil.sin(a), 0);
		p.position.set(MathUtil.randomRange(-width, width) / 2 + p.heading.x * age,
				MathUtil.randomRange(-height, height) / 2 + p.heading.y * age, 0);
	}

	/**
	 * Makes a body on Game.world at the pose's position and angle; the caller adds its fixtures.
	 */
	public Body createBody(PoseData pose) {
		return Game.world.createBody(pose.position, pose.angle);
	}

	public void destroyBody(Body body) {
		Game.world.destroyBody(body);
	}
}
