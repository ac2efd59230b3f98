package unnamed;

/**
 * One contact of a world step: fixtures A and B and their manifold.
 */
public class BindingAction {
	public final ConstraintData data = new ConstraintData();
	private final Fixture fixtureA;
	private final Fixture fixtureB;

	/**
	 * A contact of two circle fixtures: a type 0 manifold from A's centre to B's.
	 */
	public BindingAction(Fixture fixtureA, Fixture fixtureB) {
		this.fixtureA = fixtureA;
		this.fixtureB = fixtureB;
		data.pointCount = 1;
		data.localPoint.set(fixtureA.getShape().center);
		data.points[0].localPoint.set(fixtureB.getShape().center);
	}

	public Fixture getFixtureA() {
		return fixtureA;
	}

	public Fixture getFixtureB() {
		return fixtureB;
	}

	/**
	 * Puts the contact's world points and direction (from A toward B) into out.
	 */
	public void getWorldPoints(PathConstraint out) {
		out.apply(data, fixtureA.getBody().transform, fixtureA.getShape().radius, fixtureB.getBody().transform,
				fixtureB.getShape().radius);
	}
}
