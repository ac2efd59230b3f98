/*
 * Checks the broad-phase tree, a pulley joint, the contact points of a path constraint, and
 * reading and creating with a scaled sprite def. box builds an AABB from its corners, and
 * assertVec compares vectors to within 1e-4. query gathers user data through the tree's callback,
 * whose boolean result decides whether the walk continues, so stopAfter caps how many hits are
 * collected.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PhysicsTest {
	static Aabb box(float x0, float y0, float x1, float y1) {
		Aabb a = new Aabb();
		a.lowerBound.set(x0, y0);
		a.upperBound.set(x1, y1);
		return a;
	}

	static void assertVec(float x, float y, Vec2 v) {
		assertEquals(x, v.x, 1e-4f);
		assertEquals(y, v.y, 1e-4f);
	}

	static List<Object> query(DynamicAabbTree tree, Aabb area, int stopAfter) {
		List<Object> found = new ArrayList<>();
		// add always returns true, so the callback returns whether fewer than stopAfter items have
		// been found, and a false result ends the query, as the single result at stopAfter 1
		// shows.
		tree.query(id -> found.add(tree.getUserData(id)) && found.size() < stopAfter, area);
		return found;
	}

	@Test
	public void treeFattensMovesQueriesAndGrows() {
		DynamicAabbTree tree = new DynamicAabbTree();
		int a = tree.createProxy(box(0, 0, 1, 1), "a");
		// A new proxy is fattened by 0.1 on each side.
		assertVec(-0.1f, -0.1f, tree.getFatAabb(a).lowerBound);
		assertVec(1.1f, 1.1f, tree.getFatAabb(a).upperBound);
		// Inside the fat box nothing changes; outside, the leaf is refattened toward the motion.
		assertFalse(tree.moveProxy(a, box(0.05f, 0.05f, 1.05f, 1.05f), new Vec2(0.05f, 0.05f)));
		assertVec(1.1f, 1.1f, tree.getFatAabb(a).upperBound);
		// Fat box (1.9, 1.9)–(3.1, 3.1) is stretched by twice the displacement (1, -1), so the
		// upper x becomes 3.1+2 = 5.1 and the lower y becomes 1.9-2 = -0.1.
		assertTrue(tree.moveProxy(a, box(2, 2, 3, 3), new Vec2(1, -1)));
		assertVec(1.9f, -0.1f, tree.getFatAabb(a).lowerBound);
		assertVec(5.1f, 3.1f, tree.getFatAabb(a).upperBound);

		int b = tree.createProxy(box(10, 10, 11, 11), "b");
		assertEquals(List.of("a"), query(tree, box(2.5f, 2.5f, 2.6f, 2.6f), 99));
		assertEquals(List.of("b"), query(tree, box(10.5f, 10.5f, 20, 20), 99));
		assertEquals(1, query(tree, box(0, 0, 20, 20), 1).size());
		// Once destroyed, b's leaf no longer appears even in a query that covers its box.
		tree.destroyProxy(b);
		assertEquals(List.of("a"), query(tree, box(0, 0, 20, 20), 99));

		// 20 more leaves need 41 nodes, past the 16 the tree starts with.
		for (int i = 0; i < 20; i++) {
			// Leaves sit 2 apart, so with the 0.1 margin they stay disjoint; leaf 7 covers
			// 114–115.
			tree.createProxy(box(100 + 2 * i, 0, 101 + 2 * i, 1), i);
		}
		assertEquals(20, query(tree, box(99, 0, 200, 1), 99).size());
		assertEquals(List.of(7), query(tree, box(114.5f, 0.5f, 114.6f, 0.6f), 99));
	}

	@Test
	public void pulleyKeepsItsConstantThroughSteps() {
		World world = new World();
		ActorState state = new ActorState();
		state.shape = new Shape();
		state.shape.radius = 0.5f;
		state.density = 1;
		PulleyJointDef def = new PulleyJointDef();
		// Two circles of radius 0.5 at x 0 and x 4, with anchors 5 above each of them.
		def.bodyA = world.createBody(new Vec2(0, 0), 0);
		def.bodyB = world.createBody(new Vec2(4, 0), 0);
		def.bodyA.createFixture(state);
		def.bodyB.createFixture(state);
		def.anchorA.set(0, 5);
		def.anchorB.set(4, 5);
		def.lengthA = 5;
		def.lengthB = 5;
		// With lengths 5 and 5 and ratio 2, lengthA + 2·lengthB must stay at 5 + 2·5 = 15.
		def.ratio = 2;
		world.createJoint(def);

		// The downward impulse lengthens A's side, so B's side must shorten by half as much for
		// the sum to stay 15.
		def.bodyA.applyImpulse(new Vec2(0, -2), def.bodyA.getWorldCenter());
		for (int i = 0; i < 10; i++) {
			world.step(1 / 60f, 8, 3);
		}
		float lengthA = (float) Math.sqrt(MathHelper.distanceSquared(def.anchorA, def.bodyA.getPosition()));
		float lengthB = (float) Math.sqrt(MathHelper.distanceSquared(def.anchorB, def.bodyB.getPosition()));
		assertTrue(lengthA > 5.1f && lengthB < 4.95f);
		assertEquals(15, lengthA + 2 * lengthB, 0.01f);
	}

	@Test
	public void pathConstraintPointsForEachType() {
		PathConstraint pc = new PathConstraint();
		ConstraintData data = new ConstraintData();
		Transform tA = new Transform(), tB = new Transform();
		data.pointCount = 1;
		data.points[0].localPoint.set(4, 0);
		// With centres (0,0) and (4,0) and radii 1 and 1, the surface points are 1 and 3, so the
		// point lies at their midpoint, 2.
		pc.apply(data, tA, 1, tB, 1);
		assertVec(2, 0, pc.points[0]);
		// Coinciding centres keep the fallback direction.
		data.points[0].localPoint.set(0, 0);
		pc.apply(data, tA, 1, tB, 0);
		assertVec(1, 0, pc.direction);
		// With a zero-length direction, (1, 0) is used: A's surface sits at 1 and B's, with radius
		// 0, at 0, giving 0.5.
		assertVec(0.5f, 0, pc.points[0]);

		// A's face normal (1,0) turned a quarter turn points up; B's point is (1,3).
		data.type = 1;
		data.localNormal.set(1, 0);
		tA.rotation.set((float) (Math.PI / 2));
		tB.position.set(0, 3);
		data.points[0].localPoint.set(1, 0);
		pc.apply(data, tA, 1, tB, 0.5f);
		assertVec(0, 1, pc.direction);
		// Plane y=0 facing up and B's point (1,3): A's side is (1, 3-3+1) = (1, 1), B's side is
		// (1, 3-0.5) = (1, 2.5), and their midpoint is (1, 1.75).
		assertVec(1, 1.75f, pc.points[0]);

		// B's face at y=3 faces down onto A's point (1,0); the direction is flipped to point up.
		data.type = 2;
		data.localNormal.set(0, -1);
		data.localPoint.set(0, 3);
		tA.rotation.set(0);
		tB.position.setZero();
		pc.apply(data, tA, 1, tB, 0.5f);
		assertVec(0, 1, pc.direction);
		// Plane y=3 facing down and A's point (1,0): B's side is (1,0)+(0.5-3)(0,-1) = (1, 2.5),
		// A's side is (1,0)-1·(0,-1) = (1, 1), and the midpoint is again (1, 1.75).
		assertVec(1, 1.75f, pc.points[0]);

		data.type = 3;
		pc.apply(data, tA, 9, tB, 9);
		data.type = 0;
		data.pointCount = 0;
		pc.apply(data, tA, 9, tB, 9);
		// Neither type 3 nor a point count of 0 writes to points[0], which keeps the previous
		// result.
		assertVec(1, 1.75f, pc.points[0]);
	}

	@Test
	public void scaledSpriteDefReadsAndCreates() {
		// Shorts 9 (id), 2, 3, 4, 5; true; 0.5f; 30f; true; 1.5f; 2.5f.
		byte[] record = { 0, 9, 0, 2, 0, 3, 0, 4, 0, 5, 1, 63, 0, 0, 0, 65, -16, 0, 0, 1, 63, -64, 0, 0, 64, 32, 0, 0 };
		ScaledSpriteDef def = new ScaledSpriteDef();
		def.read(new DataReader(new ByteArrayInputStream(record)));
		// nodeA and nodeB start as one shared state with scale (10, 100) and angle 0.25.
		def.nodeA = def.nodeB = new MotionState();
		def.nodeA.scaleX = 10;
		def.nodeA.scaleY = 100;
		def.nodeA.angle = 0.25f;
		// The first sprite created replaces nodeB, so the second create reads its scale and angle
		// from that sprite.
		def.nodeB = def.create(null, null);

		// Now nodeB is the first sprite, with scale (1.5,2.5) and angle 0.
		ScaledSprite sprite = (ScaledSprite) def.create(null, null);
		// (20, 300) is nodeA's scale (10, 100) times the shorts 2 and 3.
		assertVec(20, 300, sprite.tilePosition);
		// (6, 12.5) is the shorts 4 and 5 times nodeB's scale (1.5, 2.5), and the angle -0.25
		// equals nodeB's 0 minus nodeA's 0.25.
		assertVec(6, 12.5f, sprite.offset);
		assertTrue(sprite.type == 1 && sprite.id == 9 && sprite.flipX && sprite.visible);
		assertArrayEquals(new float[] { -0.25f, 0.5f, 30, 1.5f, 2.5f },
				new float[] { sprite.angle, sprite.alpha, sprite.rotation, sprite.scaleX, sprite.scaleY }, 0);

		MotionState motion = new MotionState();
		assertVec(1, 0, motion.gravity);
		// A fresh MotionState has gravity (1, 0), type 2, is not frozen, and has zero velocity,
		// maxSpeed and damping.
		assertTrue(motion.type == 2 && !motion.frozen && motion.velocity.length() + motion.maxSpeed + motion.damping == 0);
	}
}
