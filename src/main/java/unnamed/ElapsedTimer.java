package unnamed;

/**
 * Counts up toward duration when running, down otherwise, and is clamped at duration either way.
 */
public class ElapsedTimer
{
	public boolean running = true; 
	
	public float accumulated = 0;
	
	public float duration = 0;
	
	public float startTime = 0;
	
	public boolean paused = false;
	
	public void resume()
	{
		if (paused)
		{
			startTime = Platform.now();
			paused = false;
		}
	}
	
	/**
	 * start(0, 5000) counts up; start(5000, 0) counts down.
	 */
	public void start(float value, float limit)
	{
		accumulated = value;
		duration = limit;
		if (value < limit)
			running = true;
		else
		{
			running = false;
		}
		
		startTime = Platform.now();
		paused = false;
	}
	
	public void setPaused(boolean pause)
	{
		if (pause)
			pause();
		else
			resume();
	}
	/**
	 * one off timer - do not mix with the running timer
	 * @param pause if set, each update adds 1.0f (a 'framecounter'), else the frame time
	 * @param maxTime duration; a negative value is used as its absolute value
	 * @return true if timed out, the value then is the max duration
	 */
	public boolean tick(boolean pause, float maxTime)
	{
		if (maxTime < 0)
		{
			maxTime = -maxTime;
		}
		// A call with a different maxTime, or after a timeout, only resets and returns false. Here
		// startTime is the elapsed count. Example: tick(true, 3) first returns true on the fifth
		// call.
		if (accumulated == 0 && duration == maxTime)
		{
			if (paused)
			{
				startTime += 1;
				if (startTime > duration)
				{
					accumulated = startTime = duration;
					return true;
				}
			}
			else
			{
				startTime += Platform.frameDelta();
				if (startTime > duration)
				{
					accumulated = startTime = duration;
					return true;
				}
			}
			
		}
		else
		{
			accumulated = 0;
			startTime = 0;
			duration = maxTime;
			paused = pause;
		}

		return false;
	}
	
	public void pause()
	{
		if (!paused)
		{
			float current = (Platform.now() - startTime);
			// Folds the elapsed time into accumulated: added when counting up, subtracted when
			// counting down, clamped at duration.
			accumulated = running ? Math.min(accumulated + current, duration) : Math.max(accumulated - current, duration);
			paused = true;
		}
	}
	
	/**
	 * The result is truncated to int.
	 */
	public int getValue()
	{
		if (paused)
		{
			return (int) accumulated;
		}
		else
		{
			float result = Platform.now() - startTime;
			
			if (running)
			{
				result += accumulated;
				if (result > duration)
					result = duration; 
			}
			else
			{
				result = (accumulated - result);
				if (result < duration)
					result = duration; 
			}
			
			return (int) result;
		}

	}
}
