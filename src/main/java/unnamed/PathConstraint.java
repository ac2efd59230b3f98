/*
 * Computes a world-space direction and contact midpoints from constraint data, two transforms and
 * two radii aA and aB. The type field chooses how: 0 uses two single points, 1 uses a face on A,
 * and 2 uses a face on B. Results go into the direction and points fields. startPoint and endPoint
 * are reused scratch vectors. With a point count of 0 or an unknown type, the previous results are
 * left unchanged.
 */
package unnamed;

public class PathConstraint {
    private final Vec2 startPoint = new Vec2();
    private final Vec2 endPoint = new Vec2();
    public final Vec2 direction = new Vec2();
    public final Vec2[] points = new Vec2[2];
    
    public PathConstraint() {
        for (int i = 0; i < 2; i++) {
            this.points[i] = new Vec2();
        }
    }

    public final void apply(ConstraintData data, Transform tA, float aA, Transform tB, float aB) {
        int i;
        if (data.pointCount != 0) {
            switch (data.type) {
                case 0:
                    Vec2 pA = this.startPoint;
                    Vec2 pB = this.endPoint;
                    direction.x = 1.0f;
                    direction.y = 0.0f;

                    Transform.transformPoint(tA, data.localPoint, pA);
                    Transform.transformPoint(tB, data.points[0].localPoint, pB);

                    // The direction stays (1,0) when the two points nearly coincide, because
                    // normalizing a near-zero vector would be meaningless.
                    if (MathHelper.distanceSquared(pA, pB) > 1.4210855E-14f) {
                        direction.x = pB.x - pA.x;
                        direction.y = pB.y - pA.y;
                        direction.normalize();
                    }

                    float x0 = (pA.x + (direction.x * aA));
                    float y0 = (pA.y + (direction.y * aA));

                    float x1 = (pB.x - (direction.x * aB));
                    float y1 = (pB.y - (direction.y * aB));

                    // Gives the midpoint between the two surface points: pA pushed toward B by aA,
                    // and pB pulled back by aB. Example: pA (0,0), pB (4,0), aA 1 and aB 1 give x0
                    // = 1 and x1 = 3, so the point is (2,0). Only points[0] is written in this
                    // case.
                    points[0].x = ((x0 + x1) * 0.5f);
                    points[0].y = ((y0 + y1) * 0.5f);
                    break;
                case 1:
                    Vec2 raD = this.startPoint;
                    Mat22.multiply(tA.rotation, data.localNormal, this.direction);
                    Transform.transformPoint(tA, data.localPoint, raD);

                    Vec2 p0 = this.endPoint;
                    for (i = 0; i < data.pointCount; i++) {
                        Transform.transformPoint(tB, data.points[i].localPoint, p0);
                        float ra = p0.x - raD.x;
                        float rb = p0.y - raD.y;

                        // p is the signed distance of the point from A's reference plane along the
                        // normal, so s moves the point onto that plane and out by aA. Example:
                        // normal (0,1), reference (0,0), point (2,3), aA 1 and aB 1 give p = 3 and
                        // s = -2. Then xA,yA is (2,1) and xB,yB is (2,2), so the stored point is
                        // (2,1.5).
                        float p = this.direction.x * ra + this.direction.y * rb;
                        float s = aA - p;

                        float xA = (p0.x + (this.direction.x * s));
                        float yA = (p0.y + (this.direction.y * s));

                        float xB = (p0.x - (this.direction.x * aB));
                        float yB = (p0.y - (this.direction.y * aB));

                        this.points[i].x = ((xA + xB) * 0.5f);
                        this.points[i].y = ((yA + yB) * 0.5f);
                    }
                    break;
                case 2:
                    Vec2 rbD = this.startPoint;
                    Mat22.multiply(tB.rotation, data.localNormal, this.direction);
                    Transform.transformPoint(tB, data.localPoint, rbD);

                    Vec2 a0 = this.endPoint;
                    for (i = 0; i < data.pointCount; i++) {
                        Transform.transformPoint(tA, data.points[i].localPoint, a0);
                        float ra = a0.x - rbD.x;
                        float rb = a0.y - rbD.y;

                        float p = this.direction.x * ra + this.direction.y * rb;
                        float s = aB - p;

                        float xA = (a0.x + (this.direction.x * s));
                        float yA = (a0.y + (this.direction.y * s));

                        float xB = (a0.x - (this.direction.x * aA));
                        float yB = (a0.y - (this.direction.y * aA));

                        this.points[i].x = ((xA + xB) * 0.5f);
                        this.points[i].y = ((yA + yB) * 0.5f);
                    }
                    // The normal was taken from B's face, so it is negated to point from A toward
                    // B, matching the other two cases.
                    this.direction.x = -this.direction.x;
                    this.direction.y = -this.direction.y;
                    break;
            }
        }
    }
}
