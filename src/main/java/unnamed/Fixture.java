/*
 * Joins a body to a shape with the state's density and filter. createProxy registers the shape's
 * box with the broadphase, synchronize recomputes and moves it, and next chains the body's
 * fixtures.
 */
package unnamed;

/**
 * A shape attached to a body, with its density, its filter data and its broadphase proxy.
 */
public class Fixture {
	final float density;
	Fixture next;
	/**
	 * Stays -1 until createProxy stores the id the broadphase returns.
	 */
	int proxyId = -1;
	final Aabb aabb = new Aabb();

	private final Body body;
	private final Shape shape;
	private final FixtureData data = new FixtureData();

	Fixture(Body body, ActorState state) {
		this.body = body;
		shape = state.shape;
		density = state.density;
		data.flags = state.filter.flags;
		data.id = state.filter.id;
	}

	void createProxy(Broadphase broadphase, Transform transform) {
		shape.computeAabb(aabb, transform);
		proxyId = broadphase.createProxy(aabb, this);
	}

	void synchronize(Broadphase broadphase, Transform transform, Vec2 displacement) {
		shape.computeAabb(aabb, transform);
		broadphase.moveProxy(proxyId, aabb, displacement);
	}

	public Body getBody() {
		return body;
	}

	public Shape getShape() {
		return shape;
	}

	public FixtureData getData() {
		return data;
	}
}
