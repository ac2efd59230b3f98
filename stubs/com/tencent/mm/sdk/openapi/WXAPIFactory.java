// Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory). Its handles act
// as on a device with no WeChat app: nothing registers or opens, and sent requests are printed.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Creates the API handle for an app id.
 */
public final class WXAPIFactory
{
	public static IWXAPI createWXAPI (Context context, String appId)
	{
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI (Context context, final String appId, boolean checkSignature)
	{
		return new IWXAPI()
		{
			public boolean registerApp (String id)
			{
				return false;
			}

			public boolean openWXApp ()
			{
				System.out.println("WXAPI " + appId + " openWXApp: no WeChat app");
				return false;
			}

			public boolean sendReq (SendMessageToWX.Req req)
			{
				WXMediaMessage m = req.message;
				System.out.println("WXAPI " + appId + " sendReq transaction=" + req.transaction + " scene=" + req.scene
					+ " image=" + m.mediaObject.imageData.length + " bytes thumb=" + m.thumbData.length + " bytes: no WeChat app");
				return false;
			}
		};
	}
}
