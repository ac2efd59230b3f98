// Stand-in for the WeChat SDK's image object (com.tencent.mm.sdk.openapi.WXImageObject).
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * An image to send, held as the PNG bytes of the bitmap it was made from.
 */
public class WXImageObject
{
	public byte[] imageData;

	public WXImageObject (Bitmap bitmap)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		imageData = out.toByteArray();
	}
}
