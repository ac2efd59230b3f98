package unnamed;

import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Creates an IWXAPI for appId and shows the boolean from openWXApp in a long toast.
 */
class WxLaunchTask implements Runnable
{

	private final String appId;

	final WxHelper activity;

	/**
	 * weixin launch task
	 */
	WxLaunchTask (WxHelper activity, String appId)
	{
		this.activity = activity;
		this.appId = appId;
	}

	@Override
	public void run ()
	{
		IWXAPI wx = WXAPIFactory.createWXAPI(activity.context, appId, false);
		Toast.makeText(activity.context, "launch result = " + wx.openWXApp(), Toast.LENGTH_LONG).show();
	}
	
}
