/*
 * Checks that physics-backed scene nodes build a body from a serialized pose and that a world step
 * binds overlapping nodes. setUp installs a fresh GameRoot with a Renderer as Game.current and a
 * new World; tearDown clears those statics, GameEngine.instance and every binding, so no test sees
 * another's state. pose writes the binary pose record, and placed feeds it through NodeData.reader
 * into PoseData.load and then applyPoseData. Every node in these tests therefore gets its body
 * from the same byte layout.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PhysicsNodeTest {
	@Before
	public void setUp() {
		GameRoot root = new GameRoot();
		root.renderer = new Renderer();
		Game.current = root;
		// The tests read Game.world directly (bodies, step, locked), so each test needs its own
		// world.
		Game.world = new World();
	}

	@After
	public void tearDown() {
		Game.current = null;
		Game.world = null;
		GameEngine.instance = null;
		// Bindings are released here so a binding made in one test cannot survive into the next.
		Binding.releaseAll();
	}

	/** Writes a pose with one circle fixture per (radius, id) pair. */
	static void pose(DataOutputStream out, float x, float angle, float... radiusAndId) throws IOException {
		// Pose header: the x, a y that is always 0, and the angle, followed by a short count of
		// fixtures, one per radius/id pair.
		for (float f : new float[] { x, 0, angle }) {
			out.writeFloat(f);
		}
		out.writeShort(radiusAndId.length / 2);
		for (int i = 0; i < radiusAndId.length; i += 2) {
			// Each fixture record holds a short, six floats with the radius first, three bytes,
			// and then the id as a short.
			out.writeShort(0x100);
			for (float f : new float[] { radiusAndId[i], 0, 0, 0.5f, 0, 1 }) {
				out.writeFloat(f);
			}
			out.write(new byte[] { 0, 0, 3 });
			// The id is carried in the float varargs and cast to a short, so callers must pass
			// whole numbers.
			out.writeShort((int) radiusAndId[i + 1]);
		}
	}

	/** Places node by a pose read from a stream, as pose writes it. */
	static <T extends GraphNode> T placed(T node, float x, float angle, float... radiusAndId) throws IOException {
		// load must run before applyPoseData, since the body checked by the tests only exists
		// after applyPoseData has used the loaded pose.
		node.poseData = new PoseData();
		node.poseData.load(NodeData.reader(o -> pose(o, x, angle, radiusAndId)));
		node.applyPoseData();
		return node;
	}

	@Test
	public void poseBuildsTheBodyTheNodeFollows() throws IOException {
		// Node at x=3, angle π/2, with fixtures of radius 1 (id 7) and radius 2 (id 8).
		ShapeNode node = placed(new ShapeNode(), 3, (float) Math.PI / 2, 1, 7, 2, 8);
		ActorState copy = new ActorState();
		((ActorState) node.poseData.states.elementAt(1)).copyTo(copy);
		// The copied state of the second fixture keeps filter flags 3 and density 1, but it has no
		// shape and a filter id of 0 rather than the fixture id 8.
		assertTrue(copy.shape == null && copy.filter.flags == 3 && copy.filter.id == 0 && copy.density == 1);
		Body old = node.getBody();
		// π/2 radians appears as a rotation of 90 degrees, and the body's user data points back to
		// the node.
		assertTrue(node.getX() == 3 && node.rotation == 90 && old.getUserData() == node && old.fixtureCount == 2);
		// getFixture yields the fixture with id 8, the last one written.
		assertEquals(8, old.getFixture().getData().id);
		// Applying the pose again replaces the body instead of adding a second one: the world
		// still holds exactly one.
		node.applyPoseData();
		assertEquals(1, Game.world.bodies.size());
		assertNotSame(old, node.getBody());

		node.translate(10, 20);
		PhysicsTest.assertVec(10, 20, node.getBody().getPosition());
		node.getBody().setTransform(new Vec2(5.7f, 6.2f), 1);
		// enterScene copies the body transform into the node: (5.7, 6.2) becomes x 5 and y 6, and
		// 1 radian becomes degrees.
		node.enterScene(0);
		assertTrue(node.getX() == 5 && node.getY() == 6 && node.rotation == MathUtil.toDegrees(1));
		// While the world is locked, enterScene leaves the node at x 5 even though the body has
		// moved to 8.
		Game.world.locked = true;
		node.getBody().setTransform(new Vec2(8, 9), 0);
		node.enterScene(0);
		assertEquals(5, node.getX(), 0);
		// The body returns to the pose's x of 3 while the node keeps x 5, and no extra body is
		// created.
		node.applyPoseAndReset();
		assertTrue(node.getX() == 5 && node.getBody().getPosition().x == 3 && Game.world.bodies.size() == 1);
	}

	@Test
	public void stepBindsOverlappingNodes() throws IOException {
		// Radius-1 circles 1.5 apart overlap and circles 9 apart do not, so a touches b and s,
		// while far touches nothing.
		ShapeNode a = placed(new ShapeNode(), 0, 0, 1, 7), b = new ShapeNode(), far = placed(new ShapeNode(), 9, 0, 1, 1);
		b.mode = 6;
		b.layer = 2;
		placed(b, 1.5f, 0, 1, 5, 1, 8);
		SpriteNode s = placed(new SpriteNode(), -1.5f, 0, 1, 9);
		Game.world.step(1 / 60f, 8, 3);
		// b and s are 3 apart, and two radius-1 circles cannot reach across that, so b is bound
		// only to a, and never to itself.
		assertTrue(a.isBoundTo(b) && a.isBoundTo(s) && b.isBoundTo(a) && far.bindings == null);
		assertFalse(b.isBoundTo(s) || b.isBoundTo(b));
		// b's two fixtures give one binding with an action each.
		Binding binding = (Binding) a.bindings.elementAt(0);
		assertTrue(binding.target == b && binding.actions.size() == 2);
		((BindingAction) binding.actions.elementAt(0)).getWorldPoints(GraphNode.scratchResult);
		PhysicsTest.assertVec(0.75f, 0, GraphNode.scratchResult.points[0]);
		// Each of b's fixtures is looked at, not only the last one created (id 8).
		assertTrue(a.touchesFixture((short) 8, (short) -1, (byte) 0) && a.touchesFixture((short) 8, (short) 7, (byte) 2)
				&& a.touchesFixture((short) 5, (short) -1, (byte) 0));
		// Other id 9 or layer 3 (b's layer is 2) does not match, whereas -1 with byte 0 was
		// accepted in the calls above.
		assertFalse(a.touchesFixture((short) 8, (short) 9, (byte) 0) || a.touchesFixture((short) 8, (short) -1, (byte) 3));

		Vector six = new Vector(), four = new Vector();
		six.add(6);
		four.add(4);
		GameEngine engine = new GameEngine();
		engine.values = new float[] { 4 };
		// The matches depend on the byte passed: 3 rejects the type-one match, and 6 does not
		// match by type two.
		assertTrue(a.matchesTypeOne(six, (byte) 0) && a.matchesTypeTwo(four, (byte) 0));
		assertFalse(a.matchesTypeOne(six, (byte) 3) || a.matchesTypeTwo(six, (byte) 0));
		// runs[0] counts visits to the hit visitor and runs[1] counts visits to the miss visitor.
		int[] runs = new int[2];
		NodeVisitor hit = counter(runs, 0), miss = counter(runs, 1);
		a.routeOnType1(engine, null, null, six, (short) 1, false, hit, miss, (byte) 0);
		a.routeOnType1(engine, null, null, four, (short) 1, false, hit, miss, (byte) 0);
		a.routeOnType2(engine, null, null, four, (short) 2, false, hit, miss, (byte) 0);
		// Matching six and then four by type two each run the hit visitor, and four by type one
		// runs the miss visitor once, giving {2, 1}.
		assertArrayEquals(new int[] { 2, 1 }, runs);
		// Each hit stores the bound node in the engine slot given by the short argument: slot 1
		// receives b and slot 2 receives s.
		assertTrue(engine.slots[1] == b && engine.slots[2] == s);

		// The impulse (1, 0) sent through the binding leaves b moving at 1/π along x.
		a.applyBoundImpulse(new Point(1, 0));
		Body body = b.getBody();
		PhysicsTest.assertVec((float) (1 / Math.PI), 0, body.linearVelocity);
		body.linearVelocity.setZero();
		// From (-1.5, -4) to b's centre (1.5, 0) is (3, 4), whose unit direction (0.6, 0.8) is
		// exactly b's resulting velocity.
		a.pushBoundAway(new Point(-1.5f, -4), (float) Math.PI);
		PhysicsTest.assertVec(0.6f, 0.8f, body.linearVelocity);

		a.clearBindings();
		assertTrue(a.bindings.isEmpty());
		// The next step drops b's stale binding and binds a and s afresh.
		b.translate(20, 0);
		Game.world.step(1 / 60f, 8, 3);
		assertTrue(b.bindings.isEmpty() && a.bindings.size() == 1);
		assertEquals(1, ((Binding) a.bindings.elementAt(0)).actions.size());
	}

	/**
	 * Each visitor holds one action that bumps its counter and then calls v.next(), so the visitor
	 * chain keeps going after counting.
	 */
	static NodeVisitor counter(int[] runs, int index) {
		NodeVisitor visitor = new NodeVisitor();
		visitor.actions.add(new ActionBase() {
			public void execute(GameEngine engine, BoneState state, NodeVisitor v) {
				runs[index]++;
				v.next();
			}

			public void read(DataReader reader) {
			}
		});
		return visitor;
	}
}
