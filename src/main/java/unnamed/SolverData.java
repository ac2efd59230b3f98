package unnamed;

/**
 * What a world step hands its joints: the time step and, indexed by each body's islandIndex, the
 * positions and velocities being solved. Joints change the vectors in place.
 */
public class SolverData {
	public final TimeStep step = new TimeStep();
	public Position[] positions = new Position[0];
	public Velocity[] velocities = new Velocity[0];

	public static class Position {
		public final Vec2 center = new Vec2();
		public float angle;
	}

	public static class Velocity {
		public final Vec2 linear = new Vec2();
		public float angular;
	}

	/**
	 * dtRatio is this step's dt over the last one's, for scaling warm-start impulses.
	 */
	public static class TimeStep {
		public float dt;
		public float invDt;
		public float dtRatio;
		public boolean warmStarting = true;
	}

	/**
	 * Makes room for count bodies, keeping the entries already there.
	 */
	void ensure(int count) {
		if (positions.length < count) {
			Position[] p = new Position[count];
			Velocity[] v = new Velocity[count];
			for (int i = 0; i < count; i++) {
				p[i] = i < positions.length ? positions[i] : new Position();
				v[i] = i < velocities.length ? velocities[i] : new Velocity();
			}
			positions = p;
			velocities = v;
		}
	}
}
