package unnamed;

/**
 * A particle layer's start values. init gives them to each new particle (spinOffset turns with
 * the slot's clock at spin radians per second); apply hands the speed and direction (degrees,
 * spread wide) to the renderer that places new particles.
 */
public class Component
{
	public float rateScale, life, size, sizeX, sizeY, alpha, spin, speed, direction, spread;
	public Rgb color = new Rgb();
	
	/**
	 * Stream: a byte type, 0 for the default component and nothing more; otherwise floats
	 * rateScale, life, size, sizeX, sizeY, an int colour 0xRRGGBB, floats alpha, spin, speed,
	 * direction, spread.
	 */
	public static Component createComponent(DataReader br)
	{
		if (br.readType() == 0)
			return new DefaultComponent();
		Component c = new Component();
		c.rateScale = br.readFloat();
		c.life = br.readFloat();
		c.size = br.readFloat();
		c.sizeX = br.readFloat();
		c.sizeY = br.readFloat();
		c.color.set(br.readInt());
		c.alpha = br.readFloat();
		c.spin = br.readFloat();
		c.speed = br.readFloat();
		c.direction = br.readFloat();
		c.spread = br.readFloat();
		return c;
	}
	
	public void init(Particle p, ParticleSlot slot)
	{
		p.life = life;
		p.size = size;
		p.sizeX = sizeX;
		p.sizeY = sizeY;
		p.color.set(color);
		p.alpha = alpha;
		p.spinOffset = spin * slot.time;
	}
	
	public void apply(Renderer r)
	{
		r.speed = speed;
		r.direction = direction;
		r.spread = spread;
	}
}
