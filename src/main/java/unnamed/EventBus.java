package unnamed;

import android.content.Intent;

/**
 * Hands script events on to the app as broadcasts through Platform.context: action ACTION, with
 * the event and resource names as the extras "event" and "resource".
 */
public class EventBus
{
	public static final String ACTION = "unnamed.EVENT";

	private static EventBus instance;

	public static EventBus getInstance()
	{
		if (instance == null)
		{
			instance = new EventBus();
		}
		return instance;
	}

	public void post(String event, String resource)
	{
		Intent intent = new Intent(ACTION);
		intent.setPackage(Platform.context.getPackageName());
		intent.putExtra("event", event);
		intent.putExtra("resource", resource);
		Platform.context.sendBroadcast(intent);
	}
}
