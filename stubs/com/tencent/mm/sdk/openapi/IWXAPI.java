// Stand-in for the WeChat SDK's API handle (com.tencent.mm.sdk.openapi.IWXAPI), as on a device
// with no WeChat app installed. Only the calls the project makes are here.
package com.tencent.mm.sdk.openapi;

/**
 * The handle an app uses to talk to WeChat.
 */
public interface IWXAPI
{
	boolean registerApp (String appId);

	boolean openWXApp ();

	boolean sendReq (SendMessageToWX.Req req);
}
