/*
 * The two bodies a joint links; Joint's constructor copies both.
 */
package unnamed;

public class JointDef {
	public Body bodyA;
	public Body bodyB;
}
