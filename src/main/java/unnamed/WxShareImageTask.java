/*
 * Runnable that shares a bitmap through IWXAPI. It registers the app id, wraps the bitmap as an
 * image message with a 150x100 thumbnail, and picks the scene from the flags. It then stores
 * transactionId in the engine's wxCallBack field and sends the request.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

class WxShareImageTask implements Runnable
{
	
	private final String appId;
	private final Bitmap bitmap;
	private final boolean toTimeline;
	private final int transactionId;
	private final String title;
	private final boolean toSession;
	
	final WxHelper helper;

	/**
	 * weixin image share task
	 */
	WxShareImageTask (WxHelper helper, String appId, String title, Bitmap bitmap, boolean toTimeline, boolean toSession, final int transactionId)
	{
		this.helper = helper;
		this.appId = appId;
		this.title = title;
		this.bitmap = bitmap;
		this.toTimeline = toTimeline;
		this.toSession = toSession;
		this.transactionId = transactionId;
	}

	@Override
	public void run()
	{
		IWXAPI api = WXAPIFactory.createWXAPI(helper.context, appId);
		api.registerApp(appId);
        WXImageObject imgObj = new WXImageObject(bitmap);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 150, 100, true);

		msg.thumbData = BitmapUtil.toByteArray(scaled, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = helper.buildTransaction("img");
		req.message = msg;
		System.out.println("aaaaaaaaaaaaaaaaaaaaaa" + this.toTimeline + " " + this.toSession);

		// toTimeline wins when both flags are set; when neither is set, scene keeps the Req
		// default.
		if (toTimeline)
			req.scene = 1;
		else if (toSession)
			req.scene = 0;

		GameEngine.getInstance().wxCallBack = transactionId;
		// The caller's bitmap is recycled here, before sendReq, so it must not be drawn or reused
		// once this task has run.
		bitmap.recycle();
		System.out.println("+++++++Database.getIns().WXCallBack:" + transactionId);
		api.sendReq(req);
	}
	
}
