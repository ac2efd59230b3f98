// Stand-in for the WeChat SDK's media message (com.tencent.mm.sdk.openapi.WXMediaMessage).
package com.tencent.mm.sdk.openapi;

/**
 * A message carrying a media object and the bytes of its thumbnail.
 */
public class WXMediaMessage
{
	public WXImageObject mediaObject;

	public byte[] thumbData;
}
