package unnamed;

/**
 * A particle colour, each channel 0..1.
 */
public class Rgb
{
	public float r = 1, g = 1, b = 1;
	
	public void set(int rgb)
	{
		r = (rgb >> 16 & 0xff) / 255f;
		g = (rgb >> 8 & 0xff) / 255f;
		b = (rgb & 0xff) / 255f;
	}
	
	public void set(Rgb c)
	{
		r = c.r;
		g = c.g;
		b = c.b;
	}
	
	/**
	 * 0xRRGGBB with no alpha.
	 */
	public int toInt()
	{
		return Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255);
	}
}
