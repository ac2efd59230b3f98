package unnamed;

import java.util.Vector;

/**
 * The emitter's placement over time: keyframes in time order, interpolated linearly.
 */
public class EmitterAnimation
{
	public Vector keyframes = new Vector();
	private Keyframe current = new Keyframe();
	
	/**
	 * Before the first keyframe gives the first, after the last the last; with none, no move.
	 */
	public Keyframe frameAt(float time)
	{
		int n = keyframes.size(), i = 0;
		while (i < n && ((Keyframe)keyframes.get(i)).time <= time)
			++i;
		if (n == 0)
			return current;
		if (i == 0 || i == n)
			return (Keyframe)keyframes.get(i == 0 ? 0 : n - 1);
		Keyframe a = (Keyframe)keyframes.get(i - 1), b = (Keyframe)keyframes.get(i);
		float f = (time - a.time) / (b.time - a.time);
		current.time = time;
		current.x = a.x + (b.x - a.x) * f;
		current.y = a.y + (b.y - a.y) * f;
		current.angle = a.angle + (b.angle - a.angle) * f;
		current.scaleX = a.scaleX + (b.scaleX - a.scaleX) * f;
		current.scaleY = a.scaleY + (b.scaleY - a.scaleY) * f;
		return current;
	}
}
