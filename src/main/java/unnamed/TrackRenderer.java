/*
 * Draws a race minimap. drawTrack renders the waypoint path into a cached off-screen texture only
 * while drawing is true, then clears the flag. drawSelection blits that texture at the badge
 * position and overlays racer markers. Both methods use the shared static center, offset and
 * scale, so the markers line up with the track.
 */
package unnamed;

import android.graphics.Color;

public class TrackRenderer
{
	public static RenderTexture trackBitmap;
	
	public static boolean drawing = false;
	
	static float centerX = 0;
	static float centerY = 0;
	static float offsetX = 0;
	static float offsetY = 0;
	static float scale = 1;
	
	public static int selectedIndex = 0;
	
	public static void handle(int behavior, short signal, GraphNode object)
	{
		
	}
	
	public static void drawTrack(Canvas canvas, GraphNode object)
	{
		final BadgeNode badge = (BadgeNode) object;
		// The texture is sized from the first badge passed in and is reused by every later call.
		if (trackBitmap == null)
			trackBitmap = RenderTexture.create(badge.width, badge.height, (byte) 0, (byte)1, 1, true);
		
		if (!drawing)
			return;

		canvas.flush();

		final Waypoint[] wps = Race.current.track.getPath().waypoints;
		
		float minX = Float.MAX_VALUE;
		float maxX = -Float.MAX_VALUE;
		float minY = Float.MAX_VALUE;
		float maxY = -Float.MAX_VALUE;
		
		for (int i = 0; i < wps.length; i++)
		{
			float x = wps[i].x;
			float y = wps[i].y;
			
			if (x < minX)
				minX = x;
			if (x > maxX)
				maxX = x;
			
			if (y < minY)
				minY = y;
			if (y > maxY)
				maxY = y;
		}
		
		// Mapping: screen = offset + (world - center) * scale, which puts the path's bounding-box
		// centre at the badge centre. Example: badge width 200, centerX 1000, waypoint x 2000
		// gives 100 + 1000 * 0.015 = 115.
		centerX = (minX + maxX) * 0.5f;
		centerY = (minY + maxY) * 0.5f;
		
		float rangeX = maxX - centerX;
		float rangeY = maxY - centerY;
		
		offsetX = badge.width * 0.5f;
		offsetY = badge.height * 0.5f;
		
		System.out.println("" + minX + " " + maxX + " " + minY + " " + maxY);
		
		MathUtil.aspectRatio(badge.width, badge.height);
		MathUtil.rangeRatio(rangeX, rangeY);
		
		scale = 0.015F;
		System.out.println(scale);
		
		// Redirects drawing into the texture; this push is matched by the pop at the end, after
		// the screen target and viewport are restored.
		canvas.endDraw();
		canvas.pushTransform();
		canvas.resetClip();
		canvas.setRenderTarget(trackBitmap);
		
		canvas.setViewport(badge.width, badge.height);
		
		canvas.beginDraw();
		
		canvas.setColor(0);
		
		canvas.clear();
		
		final Point normal = new Point();
		final Point normalRight = new Point();
		final Point dir = new Point();

		float px1 = 0, py1 = 0;
		float px2, py2;
		float px3, py3;
		float px4 = 0, py4 = 0;

		// Each segment is a quad of two white triangles whose edges sit 4 units to either side.
		// The previous segment's end edge (px1/px4) becomes the next segment's start, so the
		// joints stay connected.
		for (int i = 0; i < wps.length - 1; i++)
		{
			final Waypoint last = wps[i];
			if (last == null)
				return;
			final Waypoint next = wps[i + 1];
			if (next == null)
				return;
			
			px2 = offsetX + (last.x - centerX) * scale;
			py2 = offsetY + (last.y - centerY) * scale;

			px3 = offsetX + (next.x - centerX) * scale;
			py3 = offsetY + (next.y - centerY) * scale;
			
			// track band: offset both edges 4 units along the segment normal
			dir.set(px3 - px2, py3 - py2);
			normal.set(dir).normalize().mul(4f);
			normal.rotate90();
			normalRight.set(normal).negate();
			
			if (i == 0)
			{
				px4 = px2 + normal.x;
				py4 = py2 + normal.y;
				
				px1 = px2 + normalRight.x;
				py1 = py2 + normalRight.y;
			}
			
			canvas.fillTriangle(px1, py1,	px4, py4,	px3 + normal.x, py3 + normal.y, Color.WHITE);
			canvas.fillTriangle(px1, py1,	px3 + normal.x, py3 + normal.y,	px3 + normalRight.x, py3 + normalRight.y, Color.WHITE);

			px4 = px3 + normal.x;
			py4 = py3 + normal.y;
			
			px1 = px3 + normalRight.x;
			py1 = py3 + normalRight.y;
		}
		
		// Marks the target waypoint with a black 6x12 rectangle centred on it and rotated by
		// Race.targetAngle.
		final Waypoint target = Race.current.track.getPath().getWaypoint(Race.targetIndex);
		px1 = offsetX + (target.x - centerX) * scale;
		py1 = offsetY + (target.y - centerY) * scale;
		canvas.translate(px1, py1);
		canvas.rotate(Race.targetAngle);
		canvas.fillRect(-3, -6, 6, 12, Color.BLACK);
		
		canvas.endDraw();
		
		canvas.flush();
		
		canvas.resetClip();
		canvas.setRenderTarget(null);
		canvas.restoreViewport();
		
		canvas.popTransform();
		canvas.beginDraw();
		drawing = false;
	}
	
	public static void drawSelection(Canvas canvas, short signal, GraphNode object)
	{
		if (Hud.instance.mapHidden)
			return;
		final BadgeNode badge = (BadgeNode) object;
		drawTrack(canvas, object);
		canvas.setColor(0x3AFFFFFF);
		
		canvas.drawImage(trackBitmap.getImage(), badge.absX, badge.absY, 1, 0);
		
		final Racer[] racers = Race.current.racers;
		for (int i = 0; i < racers.length; i++)
		{
			// Markers are 4x4 squares, shifted by 2 so they centre on the mapped point; the player
			// is drawn last, in red, over the yellow markers.
			canvas.fillRect(badge.absX + (int) (offsetX + (racers[i].position.x - centerX) * scale) - 2, badge.absY + (int) (offsetY + (racers[i].position.y - centerY) * scale) - 2, 4, 4, Color.YELLOW);
		}
		
		final Racer player = Race.current.player;
		canvas.fillRect(badge.absX + (int) (offsetX + (player.position.x - centerX) * scale) - 2, badge.absY + (int) (offsetY + (player.position.y - centerY) * scale) - 2, 4, 4, Color.RED);
	}

}
