package unnamed;

/**
 * A rigid body of World. Its mass comes from its fixtures' density; with none it has no mass and
 * stays where it is put, as a static body would.
 */
public class Body {
	/**
	 * This body's index in the solver arrays during a step.
	 */
	public int islandIndex;
	public final Sweep sweep = new Sweep();
	public final Transform transform = new Transform();
	public final Vec2 linearVelocity = new Vec2();
	public float angularVelocity;
	public float invMass;
	public float invI;
	public int fixtureCount;

	private Fixture fixtures;
	private Object userData;
	private final World world;

	Body(World world, Vec2 position, float angle) {
		this.world = world;
		transform.set(position, angle);
		sweep.c.set(position);
		sweep.a = angle;
	}

	/**
	 * Adds a fixture with the state's shape, density and filter, gives it a broadphase proxy and
	 * recomputes the mass.
	 */
	public Fixture createFixture(ActorState state) {
		Fixture fixture = new Fixture(this, state);
		fixture.next = fixtures;
		fixtures = fixture;
		fixtureCount++;
		fixture.createProxy(world.broadphase, transform);
		resetMassData();
		return fixture;
	}

	/**
	 * The most recently created fixture, the head of the body's list.
	 */
	public Fixture getFixture() {
		return fixtures;
	}

	/**
	 * Places the body's origin at position with the given angle and moves its proxies.
	 */
	public void setTransform(Vec2 position, float angle) {
		float oldX = sweep.c.x, oldY = sweep.c.y;
		transform.set(position, angle);
		sweep.a = angle;
		Transform.transformPoint(transform, sweep.localCenter, sweep.c);
		synchronizeFixtures(sweep.c.x - oldX, sweep.c.y - oldY);
	}

	/**
	 * Sets the transform from the sweep and moves the proxies by the centre's displacement.
	 */
	void synchronizeFixtures(float dx, float dy) {
		transform.rotation.set(sweep.a);
		Mat22.mulToOut(transform.rotation, sweep.localCenter, transform.position);
		transform.position.negate().addLocal(sweep.c);
		Vec2 displacement = new Vec2(dx, dy);
		for (Fixture f = fixtures; f != null; f = f.next) {
			f.synchronize(world.broadphase, transform, displacement);
		}
	}

	void destroyFixtures() {
		for (Fixture f = fixtures; f != null; f = f.next) {
			world.broadphase.destroyProxy(f.proxyId);
		}
	}

	public float getAngle() {
		return sweep.a;
	}

	public Vec2 getPosition() {
		return transform.position;
	}

	public Vec2 getWorldCenter() {
		return sweep.c;
	}

	/**
	 * Changes the velocities at once by impulse applied at the world point.
	 */
	public void applyImpulse(Vec2 impulse, Vec2 point) {
		linearVelocity.x += invMass * impulse.x;
		linearVelocity.y += invMass * impulse.y;
		angularVelocity += invI * ((point.x - sweep.c.x) * impulse.y - (point.y - sweep.c.y) * impulse.x);
	}

	public void setUserData(Object data) {
		userData = data;
	}

	public Object getUserData() {
		return userData;
	}

	public World getWorld() {
		return world;
	}

	private void resetMassData() {
		float mass = 0, inertia = 0;
		Vec2 lc = sweep.localCenter.setZero();
		for (Fixture f = fixtures; f != null; f = f.next) {
			Shape s = f.getShape();
			float r2 = s.radius * s.radius, m = f.density * (float) Math.PI * r2;
			mass += m;
			lc.x += m * s.center.x;
			lc.y += m * s.center.y;
			inertia += m * (0.5f * r2 + Vec2.dot(s.center, s.center));
		}
		invMass = invI = 0;
		if (mass > 0) {
			invMass = 1 / mass;
			lc.mul(invMass);
			inertia -= mass * Vec2.dot(lc, lc);
			invI = inertia > 0 ? 1 / inertia : 0;
		}
		Transform.transformPoint(transform, lc, sweep.c);
	}
}
