/*
 * Each share, cancel and logEvent call only prints its arguments as one line to standard output;
 * getInstance lazily creates one shared instance.
 */
package unnamed;

/**
 * Stand-in for the share and analytics service: prints each call with its values.
 */
public class ShareManager
{
	private static ShareManager instance;

	public static ShareManager getInstance()
	{
		if (instance == null)
		{
			instance = new ShareManager();
		}
		return instance;
	}

	public void share(String key, String text, String title, boolean qq, boolean wechat, boolean sina,
			boolean sms, boolean email, boolean link, boolean more, boolean copy, boolean showDialog,
			boolean hasImage, int style)
	{
		System.out.println("share " + key + " text=" + text + " title=" + title + " qq=" + qq + " wechat=" + wechat
				+ " sina=" + sina + " sms=" + sms + " email=" + email + " link=" + link + " more=" + more + " copy="
				+ copy + " dialog=" + showDialog + " image=" + hasImage + " style=" + style);
	}

	public void cancel(String key)
	{
		System.out.println("share cancel " + key);
	}

	public void logEvent(String event)
	{
		System.out.println("logEvent " + event);
	}

	public void logEvent(String tag, String value)
	{
		System.out.println("logEvent " + tag + "=" + value);
	}

	public void logEvent(String format, String name1, String value1, String name2, String value2, String name3,
			String value3, String name4, String value4, String name5, String value5)
	{
		System.out.println("logEvent " + format + " " + name1 + "=" + value1 + " " + name2 + "=" + value2 + " " + name3
				+ "=" + value3 + " " + name4 + "=" + value4 + " " + name5 + "=" + value5);
	}
}
