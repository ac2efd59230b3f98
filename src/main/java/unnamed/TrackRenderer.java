package unnamed;

/**
 * Renders the track map into a cached texture only when drawing is set, then blits it with racer
 * dots every frame.
 */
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
		final BadgeNode out = (BadgeNode) object;
		// The texture is sized from the first node passed in and is never resized.
		if (trackBitmap == null)
			trackBitmap = RenderTexture.create(out.width, out.height, (byte) 0, (byte)1, 1, true);
		
		// drawing is cleared at the end, so each request yields one redraw.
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
		
		// Bounding-box midpoint: x from -100 to 300 gives centerX 100.
		centerX = (minX + maxX) * 0.5f;
		centerY = (minY + maxY) * 0.5f;
		
		float rangeX = maxX - centerX;
		float rangeY = maxY - centerY;
		
		offsetX = out.width * 0.5f;
		offsetY = out.height * 0.5f;
		
		System.out.println(("" + minX + " " + maxX + " " + minY + " " + maxY));
		
		MathUtil.aspectRatio(out.width, out.height);
		MathUtil.rangeRatio(rangeX, rangeY);
		
		// Fixed scale: a waypoint 1000 units from center lands 15 pixels from the texture center.
		scale = 0.015F;
		System.out.println(scale);
		
		// The transform pushed here is popped after the render target is restored.
		canvas.endDraw();
		canvas.pushTransform();
		canvas.resetClip();
		canvas.setRenderTarget(trackBitmap);
		
		canvas.setViewport(out.width, out.height);
		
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
			
			// The first segment seeds its start edge. Later segments reuse the previous end edge
			// so the band has no gaps.
			if (i == 0)
			{
				px4 = px2 + normal.x;
				py4 = py2 + normal.y;
				
				px1 = px2 + normalRight.x;
				py1 = py2 + normalRight.y;
			}
			
			// Two triangles fill the quad between the previous edge and this segment's end edge,
			// each 4 units either side.
			canvas.fillTriangle(px1, py1,	px4, py4,	px3 + normal.x, py3 + normal.y, -1);
			canvas.fillTriangle(px1, py1,	px3 + normal.x, py3 + normal.y,	px3 + normalRight.x, py3 + normalRight.y, -1);

			px4 = px3 + normal.x;
			py4 = py3 + normal.y;
			
			px1 = px3 + normalRight.x;
			py1 = py3 + normalRight.y;
		}
		
		// The target marker is a 6x12 rectangle centered on the waypoint and rotated by
		// targetAngle.
		final Waypoint target = Race.current.track.getPath().getWaypoint(Race.targetIndex);
		px1 = offsetX + (target.x - centerX) * scale;
		py1 = offsetY + (target.y - centerY) * scale;
		canvas.translate(px1, py1);
		canvas.rotate(Race.targetAngle);
		canvas.fillRect(-3, -6, 6, 12, -16777216);
		
		canvas.endDraw();
		
		canvas.flush();
		
		canvas.resetClip();
		canvas.setRenderTarget((RenderTexture) null);
		canvas.restoreViewport();
		
		canvas.popTransform();
		canvas.beginDraw();
		drawing = false;
	}
	
	public static void drawSelection(Canvas canvas, short signal, GraphNode object)
	{
		if (Hud.instance.mapHidden)
			return;
		final BadgeNode out = (BadgeNode) object;
		drawTrack(canvas, object);
		canvas.setColor(989855743);
		
		canvas.drawImage(trackBitmap.getImage(), out.absX, out.absY, 1, 0);
		
		final Racer[] gnp = Race.current.racers;
		for (int i = 0; i < gnp.length; i++)
		{
			// Same world-to-map mapping as the texture, shifted by the node's absolute position.
			canvas.fillRect(out.absX + (int) (offsetX + (gnp[i].position.x - centerX) * scale) - 2, out.absY + (int) (offsetY + (gnp[i].position.y - centerY) * scale) - 2, 4, 4, -256);
		}
		
		// The player is drawn last so its dot sits above the other racers.
		final Racer target = Race.current.player;
		canvas.fillRect(out.absX + (int) (offsetX + (target.position.x - centerX) * scale) - 2, out.absY + (int) (offsetY + (target.position.y - centerY) * scale) - 2, 4, 4, -65536);
	}

}
