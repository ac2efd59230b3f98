/*
 * Runnable that creates an IWXAPI for the given app id, asks it to open the app, and shows the
 * boolean result in a long toast.
 */
package unnamed;

import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class WxLaunchTask implements Runnable
{

	private final String appId;

	final WxHelper helper;

	/**
	 * weixin launch task
	 */
	WxLaunchTask (WxHelper helper, String appId)
	{
		this.helper = helper;
		this.appId = appId;
	}

	@Override
	public void run ()
	{
		IWXAPI wx = WXAPIFactory.createWXAPI(helper.context, appId, false);
		Toast.makeText(helper.context, "launch result = " + wx.openWXApp(), Toast.LENGTH_LONG).show();
	}
	
}
