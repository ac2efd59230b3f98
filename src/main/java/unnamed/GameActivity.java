package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Window;

/**
 * The program. It loads the game file named by the launching Intent's extra FILE, builds the
 * bodies of the nodes with a pose, runs the file's start script once and then runs one frame every
 * FRAME_MILLIS on the main looper.
 */
public class GameActivity extends Activity implements Runnable
{
	public static final String FILE = "file";
	public static final int FRAME_MILLIS = 20;

	WxHelper wxHelper;
	GameEngine engine;
	SceneRenderer scene;
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedState)
	{
		super.onCreate(savedState);
		// No title bar: it would take the touches at the top of the screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Platform.context = this;
		wxHelper = new WxHelper(this);
		GameRoot root = new GameRoot();
		root.renderer = new Renderer();
		Game.current = root;
		Game.world = new World();
		engine = new GameEngine();
		engine.load(new DataReader(FileSystem.openFile(getIntent().getStringExtra(FILE))));
		for (int i = 0; i < engine.nodes.length; i++)
		{
			// A 'no node' (null) is passed over; a node with a pose gets its body.
			if (engine.nodes[i] != null)
			{
				engine.nodes[i].applyPoseData();
			}
		}
		// The background and foreground lists start with room for 16 nodes each.
		scene = new SceneRenderer(new DrawDefStream(16, 16));
		engine.script.execute(engine, null, null);
		handler.postDelayed(this, FRAME_MILLIS);
	}

	/**
	 * One frame: touches, the nodes' updates, drawing, then a world step of the frame's time.
	 */
	@Override
	public void run()
	{
		Platform.nextFrame();
		TouchState.advance();
		for (int i = 0; i < engine.nodes.length; i++)
		{
			if (engine.nodes[i] == null)
			{
				continue;
			}
			engine.nodes[i].enterScene(0);
			scene.addObject(engine.nodes[i]);
		}
		scene.render();
		Game.world.step(Platform.frameDelta() / 1000, 8, 3);
		handler.postDelayed(this, FRAME_MILLIS);
	}

	/**
	 * Queues the touch for the next frame; size and pressure are scaled from 0..1 to 0..255.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		TouchState.pendingEvents.addElement(new TouchEvent(event.getActionMasked(), (int) event.getX(), (int) event.getY(),
				(int) (event.getSize() * 255), (int) (event.getPressure() * 255), (int) Math.toDegrees(event.getOrientation())));
		return true;
	}

	@Override
	protected void onDestroy()
	{
		handler.removeCallbacks(this);
		super.onDestroy();
	}
}
