package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Turns bitmaps into bytes.
 */
public final class BitmapUtil
{

	/**
	 * The bitmap compressed as PNG; recycled afterwards when recycle is set.
	 */
	public static byte[] toByteArray (Bitmap bitmap, boolean recycle)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle)
			bitmap.recycle();
		return out.toByteArray();
	}

}
