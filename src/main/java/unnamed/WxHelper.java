package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the Android context for the WeChat tasks and posts them on the app's main thread.
 */
public class WxHelper
{

	final Context context;

	private final Handler mainThread = new Handler(Looper.getMainLooper());

	private static int transactions;

	public WxHelper (Context context)
	{
		this.context = context;
	}

	/**
	 * Opens WeChat for appId on the main thread and toasts the result.
	 */
	public void launch (String appId)
	{
		mainThread.post(new WxLaunchTask(this, appId));
	}

	/**
	 * Shares bitmap as an image on the main thread; the bitmap is recycled there.
	 */
	public void shareImage (String appId, String title, Bitmap bitmap, boolean toTimeline, boolean toSession, int transactionId)
	{
		mainThread.post(new WxShareImageTask(this, appId, title, bitmap, toTimeline, toSession, transactionId));
	}

	/**
	 * A transaction name unique in this run: type, the time and a counter.
	 */
	String buildTransaction (String type)
	{
		return type + System.currentTimeMillis() + "_" + (++transactions);
	}

}
