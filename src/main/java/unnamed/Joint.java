package unnamed;

/**
 * A constraint between two bodies, solved by the world step through SolverData.
 */
public abstract class Joint {
	protected final Body bodyA;
	protected final Body bodyB;
	protected final WorldPool pool;

	protected Joint(World world, JointDef def) {
		bodyA = def.bodyA;
		bodyB = def.bodyB;
		pool = world.pool;
	}

	public abstract void initVelocityConstraints(SolverData data);

	public abstract void solveVelocityConstraints(SolverData data);

	/**
	 * Returns true when the joint's position error is small enough.
	 */
	public abstract boolean solvePositionConstraints(SolverData data);
}
