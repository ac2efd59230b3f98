package unnamed;

/**
 * One particle. heading is its velocity in units per second; spin is its age in seconds, which the
 * renderer turns into a texture angle; frame counts updates for the sprite sheet.
 */
public class Particle
{
	public Vec3 position = new Vec3(), heading = new Vec3();
	public Rgb color = new Rgb();
	public float life, alpha, size, sizeX, sizeY, frameWidth, frameHeight;
	public float spin, spinPhase, spinOffset, rotation, scrollU, scrollV, speedU, speedV;
	public short frame;
	
	public void reset()
	{
		position.set(0, 0, 0);
		heading.set(0, 0, 0);
		color.set(0xffffff);
		life = spin = spinPhase = spinOffset = rotation = scrollU = scrollV = speedU = speedV = 0;
		alpha = size = sizeX = sizeY = frameWidth = frameHeight = 1;
		frame = 0;
	}
	
	/**
	 * Ages the particle by dt seconds (life below zero means dead) and moves it along its heading.
	 */
	public void update(float dt)
	{
		life -= dt;
		spin += dt;
		frame++;
		position.set(position.x + heading.x * dt, position.y + heading.y * dt, position.z + heading.z * dt);
	}
}
