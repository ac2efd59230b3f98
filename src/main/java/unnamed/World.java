package unnamed;

import java.util.Vector;

/**
 * Holds the bodies and joints. Each step solves the joints, moves the bodies and then hands every
 * pair of overlapping fixtures to the two bodies' nodes as bindings, after clearing the last
 * step's. locked is true while a step runs.
 */
public class World {
	public boolean locked;
	public final Vector bodies = new Vector();
	public final Vector joints = new Vector();

	final Broadphase broadphase = new DynamicAabbTree();
	final WorldPool pool = new WorldPool();
	private final SolverData data = new SolverData();
	private final Broadphase.Visitor contactFinder = this::addContact;
	private Fixture queryFixture;
	private float lastInvDt;
	private final WorldState state = new WorldState();

	/**
	 * The numbered states this world has reached, which conditions test.
	 */
	public WorldState getState() {
		return state;
	}

	public Body createBody(Vec2 position, float angle) {
		Body body = new Body(this, position, angle);
		bodies.addElement(body);
		return body;
	}

	public void destroyBody(Body body) {
		body.destroyFixtures();
		bodies.removeElement(body);
	}

	public Joint createJoint(PulleyJointDef def) {
		Joint joint = new PulleyJoint(this, def);
		joints.addElement(joint);
		return joint;
	}

	/**
	 * Advances dt seconds: the joints' velocities are solved velocityIterations times, the bodies
	 * move, and the joints correct their positions at most positionIterations times. Then the
	 * contacts are rebuilt.
	 */
	public void step(float dt, int velocityIterations, int positionIterations) {
		locked = true;
		int count = bodies.size();
		data.ensure(count);
		SolverData.TimeStep step = data.step;
		step.dt = dt;
		step.invDt = dt > 0 ? 1 / dt : 0;
		step.dtRatio = lastInvDt * dt;
		lastInvDt = step.invDt;

		for (int i = 0; i < count; i++) {
			Body b = (Body) bodies.elementAt(i);
			b.islandIndex = i;
			data.positions[i].center.set(b.sweep.c);
			data.positions[i].angle = b.sweep.a;
			data.velocities[i].linear.set(b.linearVelocity);
			data.velocities[i].angular = b.angularVelocity;
		}

		for (int i = 0; i < joints.size(); i++) {
			((Joint) joints.elementAt(i)).initVelocityConstraints(data);
		}
		for (int n = 0; n < velocityIterations; n++) {
			for (int i = 0; i < joints.size(); i++) {
				((Joint) joints.elementAt(i)).solveVelocityConstraints(data);
			}
		}

		for (int i = 0; i < count; i++) {
			SolverData.Velocity v = data.velocities[i];
			data.positions[i].center.set(data.positions[i].center.x + dt * v.linear.x,
					data.positions[i].center.y + dt * v.linear.y);
			data.positions[i].angle += dt * v.angular;
		}

		for (int n = 0; n < positionIterations; n++) {
			boolean solved = true;
			for (int i = 0; i < joints.size(); i++) {
				solved &= ((Joint) joints.elementAt(i)).solvePositionConstraints(data);
			}
			if (solved) {
				break;
			}
		}

		for (int i = 0; i < count; i++) {
			Body b = (Body) bodies.elementAt(i);
			Vec2 c = data.positions[i].center;
			float dx = c.x - b.sweep.c.x, dy = c.y - b.sweep.c.y;
			b.sweep.c.set(c);
			b.sweep.a = data.positions[i].angle;
			b.linearVelocity.set(data.velocities[i].linear);
			b.angularVelocity = data.velocities[i].angular;
			b.synchronizeFixtures(dx, dy);
		}

		findContacts();
		locked = false;
	}

	private void findContacts() {
		for (int i = 0; i < bodies.size(); i++) {
			GraphNode node = (GraphNode) ((Body) bodies.elementAt(i)).getUserData();
			if (node != null && node.bindings != null) {
				node.clearBindings();
			}
		}
		for (int i = 0; i < bodies.size(); i++) {
			for (Fixture f = ((Body) bodies.elementAt(i)).getFixture(); f != null; f = f.next) {
				queryFixture = f;
				broadphase.query(contactFinder, f.aabb);
			}
		}
	}

	/**
	 * Takes each pair once, from the fixture with the lower proxy id, and only across bodies that
	 * both belong to nodes.
	 */
	private boolean addContact(int proxyId) {
		Fixture a = queryFixture, b = (Fixture) broadphase.getUserData(proxyId);
		GraphNode nodeA = (GraphNode) a.getBody().getUserData(), nodeB = (GraphNode) b.getBody().getUserData();
		if (proxyId > a.proxyId && a.getBody() != b.getBody() && nodeA != null && nodeB != null
				&& Shape.overlaps(a.getShape(), a.getBody().transform, b.getShape(), b.getBody().transform)) {
			BindingAction action = new BindingAction(a, b);
			nodeA.addBinding(nodeB, action);
			nodeB.addBinding(nodeA, action);
		}
		return true;
	}
}
