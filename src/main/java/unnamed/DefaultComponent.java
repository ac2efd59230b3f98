package unnamed;

/**
 * The component a list starts with: white, opaque particles of size 1 living one second, spawned
 * at the full rate and standing still.
 */
public class DefaultComponent extends Component
{
	public DefaultComponent()
	{
		rateScale = life = size = sizeX = sizeY = alpha = 1;
	}
}
