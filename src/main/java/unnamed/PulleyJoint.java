/*
 * Pulley constraint between two bodies. Each side's rope runs from the fixed world point
 * anchorA/anchorB to the body-local point groundAnchorA/groundAnchorB, and the constraint holds lA
 * plus ratio times lB at the constant from the definition. initVelocityConstraints must run first
 * each step: it caches island indices, masses, unit directions and lever arms for
 * solveVelocityConstraints and applies the warm-start impulse. solvePositionConstraints recomputes
 * the geometry from current positions and reports whether the length error is small enough.
 */
package unnamed;

public class PulleyJoint extends Joint
{
	private float	invMassA;
	private float	invMassB;
	private float	invIA;
	private float	invIB;
	private float	pulleyMass;
	private int		indexA;
	private int		indexB;

	private final Vec2  anchorA			= new Vec2();
	private final Vec2	anchorB			= new Vec2();
	private final Vec2	groundAnchorA	= new Vec2();
	private final Vec2	groundAnchorB	= new Vec2();

	/**
	 * Unit rope directions and world-space lever arms, cached by initVelocityConstraints for
	 * solveVelocityConstraints in the same step.
	 */
	private final Vec2	uA	= new Vec2();
	private final Vec2	uB	= new Vec2();
	private final Vec2	rA	= new Vec2();
	private final Vec2	rB	= new Vec2();
	private final Vec2	localCenterA	= new Vec2();
	private final Vec2	localCenterB	= new Vec2();

	private float ratio;

	private float	lengthA;

	private float	lengthB;

	private float constant;

	/**
	 * Accumulated rope impulse, kept between steps for warm starting.
	 */
	private float impulse;

	protected PulleyJoint (World world, PulleyJointDef def)
	{
		super(world, def);

		anchorA.set(def.anchorA);
		anchorB.set(def.anchorB);
		groundAnchorA.set(def.groundAnchorA);
		groundAnchorB.set(def.groundAnchorB);
		
		assert(def.ratio != 0.0f);

		ratio = def.ratio;
		lengthA = def.lengthA;
		lengthB = def.lengthB;
		// Example: lengthA 3, lengthB 2 and ratio 2 give a constant of 7, so shortening side B by
		// 1 lets side A grow by 2.
		constant = def.lengthA + ratio * def.lengthB;

		impulse = 0.0f;
	}

	@Override
	public void initVelocityConstraints (final SolverData data)
	{
		indexA = bodyA.islandIndex;
		indexB = bodyB.islandIndex;

		localCenterA.set(bodyA.sweep.localCenter);
		localCenterB.set(bodyB.sweep.localCenter);

		invMassA = bodyA.invMass;
		invMassB = bodyB.invMass;
		invIA = bodyA.invI;
		invIB = bodyB.invI;

		final Vec2 cA = data.positions[indexA].center;
		float aA = data.positions[indexA].angle;
		final Vec2 vA = data.velocities[indexA].linear;
		float wA = data.velocities[indexA].angular;

		final Vec2 cB = data.positions[indexB].center;
		float aB = data.positions[indexB].angle;
		final Vec2 vB = data.velocities[indexB].linear;
		float wB = data.velocities[indexB].angular;

		final Mat22 qA = pool.popMat22();
		final Mat22 qB = pool.popMat22();
		final Vec2 temp = pool.popVec2();

		qA.set(aA);
		qB.set(aB);

		// Lever arm: the body point relative to the centre of mass, rotated into world space by
		// the body angle.
		Mat22.mulToOut(qA, temp.set(groundAnchorA).subLocal(localCenterA), rA);
		Mat22.mulToOut(qB, temp.set(groundAnchorB).subLocal(localCenterB), rB);

		// Rope vector from the fixed world point to the body point; its length is taken before it
		// is normalised.
		uA.set(cA).addLocal(rA).subLocal(anchorA);
		uB.set(cB).addLocal(rB).subLocal(anchorB);

		final float lA = uA.length();
		final float lB = uB.length();

		// A rope at or below this threshold length gets a zero direction, so that side adds no
		// mass or impulse and no division by a tiny length happens.
		if (lA > 0.049999997F)
		{
			uA.mulLocal(1.0f / lA);
		}
		else
		{
			uA.setZero();
		}

		if (lB > 0.049999997F)
		{
			uB.mulLocal(1.0f / lB);
		}
		else
		{
			uB.setZero();
		}

		// Compute effective mass.
		final float ruA = Vec2.cross(rA, uA);
		final float ruB = Vec2.cross(rB, uB);

		// Effective mass per side is inverse mass plus inverse inertia times the squared cross
		// product; side B is weighted by ratio squared.
		final float mA = invMassA + invIA * ruA * ruA;
		final float mB = invMassB + invIB * ruB * ruB;

		pulleyMass = mA + ratio * ratio * mB;

		// If both sides contribute nothing, the sum is zero and pulleyMass stays 0, so every later
		// impulse is zero.
		if (pulleyMass > 0.0f)
		{
			pulleyMass = 1.0f / pulleyMass;
		}

		if (data.step.warmStarting)
		{
			// Scale impulses to support a variable time step.
			impulse *= data.step.dtRatio;

			final Vec2 PA = pool.popVec2();
			final Vec2 PB = pool.popVec2();
			PA.set(uA).mulLocal(-impulse);
			PB.set(uB).mulLocal(-ratio * impulse);

			vA.x += (invMassA * PA.x);
			vA.y += (invMassA * PA.y);
			wA += invIA * Vec2.cross(rA, PA);
			vB.x += (invMassB * PB.x);
			vB.y += (invMassB * PB.y);
			wB += invIB * Vec2.cross(rB, PB);

			pool.pushVec2(2);
		}
		else
		{
			impulse = 0.0f;
		}

		// Only the angular speeds need writing back, because the linear vectors were changed in
		// place through their references.
		data.velocities[indexA].angular = wA;
		data.velocities[indexB].angular = wB;

		// Pushes must match the pops above in count and kind: one Vec2 and two Mat22.
		pool.pushVec2(1);
		pool.pushMat22(2);
	}

	@Override
	public void solveVelocityConstraints (final SolverData data)
	{
		final Vec2 vA = data.velocities[indexA].linear;
		float wA = data.velocities[indexA].angular;
		final Vec2 vB = data.velocities[indexB].linear;
		float wB = data.velocities[indexB].angular;

		final Vec2 t1 = pool.popVec2();
		final Vec2 t2 = pool.popVec2();
		final Vec2 t3 = pool.popVec2();
		final Vec2 t4 = pool.popVec2();
		Vec2.crossToOut(wA, rA, t1);
		t1.addLocal(vA);
		Vec2.crossToOut(wB, rB, t2);
		t2.addLocal(vB);
		// Rate of change of the constraint: minus the speed of A's point along uA, minus ratio
		// times the speed of B's point along uB.
		float Cdot = -Vec2.dot(uA, t1)
			- ratio * Vec2.dot(uB, t2);

		// This impulse drives Cdot to zero. It is also added to the total for the next step's warm
		// start.
		float impulse = pulleyMass * (-Cdot);
		this.impulse += impulse;

		t3.set(uA).mulLocal(-impulse);
		t4.set(uB).mulLocal(impulse * -ratio);

		vA.x += (invMassA * t3.x);
		vA.y += (invMassA * t3.y);
		wA += invIA * Vec2.cross(rA, t3);
		vB.x += (invMassB * t4.x);
		vB.y += (invMassB * t4.y);
		wB += invIB * Vec2.cross(rB, t4);

		data.velocities[indexA].angular = wA;
		data.velocities[indexB].angular = wB;

		pool.pushVec2(4);
	}

	@Override
	public boolean solvePositionConstraints (final SolverData data)
	{
		// Local rA, uA and the others shadow the cached fields, so position correction leaves the
		// velocity-phase values untouched.
		final Mat22 qA = pool.popMat22();
		final Mat22 qB = pool.popMat22();
		final Vec2 rA = pool.popVec2();
		final Vec2 rB = pool.popVec2();
		final Vec2 uA = pool.popVec2();
		final Vec2 uB = pool.popVec2();
		final Vec2 t1 = pool.popVec2();
		final Vec2 t2 = pool.popVec2();
		final Vec2 t5 = pool.popVec2();

		final Vec2 cA = data.positions[indexA].center;
		float aA = data.positions[indexA].angle;
		final Vec2 cB = data.positions[indexB].center;
		float aB = data.positions[indexB].angle;

		qA.set(aA);
		qB.set(aB);

		Mat22.mulToOut(qA, t5.set(groundAnchorA).subLocal(localCenterA), rA);
		
		Mat22.mulToOut(qB, t5.set(groundAnchorB).subLocal(localCenterB), rB);

		uA.set(cA).addLocal(rA).subLocal(anchorA);
		uB.set(cB).addLocal(rB).subLocal(anchorB);

		final float lA = uA.length();
		final float lB = uB.length();

		if (lA > 0.049999997F)
		{
			uA.mulLocal(1.0f / lA);
		}
		else
		{
			uA.setZero();
		}

		if (lB > 0.049999997F)
		{
			uB.mulLocal(1.0f / lB);
		}
		else
		{
			uB.setZero();
		}

		final float ruA = Vec2.cross(rA, uA);
		final float ruB = Vec2.cross(rB, uB);

		final float mA = invMassA + invIA * ruA * ruA;
		final float mB = invMassB + invIB * ruB * ruB;

		float pulleyMass = mA + ratio * ratio * mB;

		if (pulleyMass > 0.0f)
		{
			pulleyMass = 1.0f / pulleyMass;
		}

		// When the ropes are shorter than the constant, C is positive, and the impulse moves both
		// body points away from their anchors.
		float C = constant - lA - ratio * lB;
		float linearError = MathHelper.abs(C);

		float impulse = -pulleyMass * C;

		t1.set(uA).mulLocal(-impulse);
		t2.set(uB).mulLocal(impulse * -ratio);

		cA.x += (invMassA * t1.x);
		cA.y += (invMassA * t1.y);
		aA += invIA * Vec2.cross(rA, t1);
		cB.x += (invMassB * t2.x);
		cB.y += (invMassB * t2.y);
		aB += invIB * Vec2.cross(rB, t2);

		data.positions[indexA].angle = aA;
		data.positions[indexB].angle = aB;

		pool.pushMat22(2);
		pool.pushVec2(7);

		// Reports convergence once the absolute length error is below 0.005.
		return linearError < 0.005F;
	}
}
