// Stand-in for the WeChat SDK's message-sending request types (com.tencent.mm.sdk.openapi.SendMessageToWX).
package com.tencent.mm.sdk.openapi;

/**
 * Holds the request that sends a message to WeChat.
 */
public final class SendMessageToWX
{
	/**
	 * A message to send, its transaction name and the scene it goes to: 0, the default, a chat
	 * session; 1 the timeline.
	 */
	public static class Req
	{
		public String transaction;

		public WXMediaMessage message;

		public int scene;
	}
}
