package unnamed;

/**
 * The race's heads-up display; the minimap is not drawn while mapHidden is set.
 */
public class Hud
{
	public static Hud instance;
	
	public boolean mapHidden = false;
}
