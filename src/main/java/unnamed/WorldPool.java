package unnamed;

/**
 * The world's scratch vectors and matrices, lent out as stacks: each pop takes the next free one
 * and push(n) gives back the last n taken. Values are not cleared between uses.
 */
public class WorldPool {
	private Vec2[] vecs = new Vec2[0];
	private int vecCount;
	private Mat22[] mats = new Mat22[0];
	private int matCount;

	public Vec2 popVec2() {
		if (vecCount == vecs.length) {
			vecs = java.util.Arrays.copyOf(vecs, vecCount + 8);
			for (int i = vecCount; i < vecs.length; i++) {
				vecs[i] = new Vec2();
			}
		}
		return vecs[vecCount++];
	}

	public void pushVec2(int count) {
		vecCount -= count;
	}

	public Mat22 popMat22() {
		if (matCount == mats.length) {
			mats = java.util.Arrays.copyOf(mats, matCount + 4);
			for (int i = matCount; i < mats.length; i++) {
				mats[i] = new Mat22();
			}
		}
		return mats[matCount++];
	}

	public void pushMat22(int count) {
		matCount -= count;
	}
}
