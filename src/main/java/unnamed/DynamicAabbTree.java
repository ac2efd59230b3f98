/*
 * Maintains a dynamic tree of 2D boxes. Each proxy is a leaf holding a slightly enlarged box and
 * user data, and each internal node holds the union of its two children. Nodes live in a growable
 * array, and unused nodes form a free list linked through their parent field. createProxy,
 * moveProxy and destroyProxy insert or remove leaves, and each change is followed by a walk to the
 * root that rebalances nodes and refits boxes and heights. query walks the tree with a stack and
 * reports overlapping leaves to a visitor.
 */
package unnamed;

public class DynamicAabbTree implements Broadphase {
    private final Vec2[] tmpVectors;
    private final Stack stack;
    private final Aabb tmpAabb;
    private final PairSet pairSet;
    private int capacity;
    /**
     * Indexed by node id, which is also the proxy id returned to callers; a free slot has height
     * -1 and its parent points to the next free slot.
     */
    private Node[] nodes;
    /**
     * Id of the first free slot, or -1 when the chain of free slots is exhausted.
     */
    private int freeList;
    private int insertionCount;
    private final Aabb tmpAabb2;
    private final Pair pairBuffer;
    private final Vec2 tmpVector;
    private final Vec2 tmpPoint;
    private Node root;
    private int nodeCount;

    public DynamicAabbTree() {
        this.tmpVectors = new Vec2[4];
        this.stack = new Stack(10);
        this.tmpVector = new Vec2();
        this.tmpAabb = new Aabb();
        this.pairSet = new PairSet();
        this.tmpAabb2 = new Aabb();
        this.pairBuffer = new Pair();
        this.tmpPoint = new Vec2();
        this.root = null;
        this.nodeCount = 0;
        this.capacity = 16;
        this.nodes = new Node[16];
        // Builds the initial free list by chaining slot i to slot i+1, with the last slot ending
        // the chain, so the list runs from 0 up to 15.
        for (int i = this.capacity - 1; i >= 0; i--) {
            this.nodes[i] = new Node(i);
            this.nodes[i].parent = i == this.capacity - 1 ? null : this.nodes[i + 1];
            this.nodes[i].height = -1;
        }
        this.freeList = 0;
        this.insertionCount = 0;
        for (int i = 0; i < this.tmpVectors.length; i++) {
            this.tmpVectors[i] = new Vec2();
        }
    }

    private final Node allocateNode() {
        // Growth happens only when the free list is empty, which is asserted to mean every slot is
        // used. Doubling copies the live nodes and chains only the new slots. For example, 16
        // slots grow to 32, and the free list then runs from 16 through 31, starting at nodeCount.
        if (this.freeList == -1) {
            assert this.nodeCount == this.capacity;
            Node[] old = this.nodes;
            this.capacity *= 2;
            this.nodes = new Node[this.capacity];
            System.arraycopy(old, 0, this.nodes, 0, old.length);
            for (int i = this.capacity - 1; i >= this.nodeCount; i--) {
                this.nodes[i] = new Node(i);
                this.nodes[i].parent = i == this.capacity - 1 ? null : this.nodes[i + 1];
                this.nodes[i].height = -1;
            }
            this.freeList = this.nodeCount;
        }
        int nodeId = this.freeList;
        Node freeNode = this.nodes[nodeId];
        // Pops the head of the free list. The popped node's parent field is its link to the next
        // free slot, so that field is cleared before reuse, along with the children, height and
        // user data.
        this.freeList = freeNode.parent != null ? freeNode.parent.id : -1;
        freeNode.parent = null;
        freeNode.child1 = null;
        freeNode.child2 = null;
        freeNode.height = 0;
        freeNode.userData = null;
        this.nodeCount++;
        return freeNode;
    }

    private final void freeNode(Node node) {
        assert node != null;
        assert this.nodeCount > 0;
        // Pushes the node onto the head of the free list by reusing its parent field as the link.
        // The node is not unlinked from any tree here, so callers detach it first.
        node.parent = this.freeList != -1 ? this.nodes[this.freeList] : null;
        node.height = -1;
        this.freeList = node.id;
        this.nodeCount--;
    }

    private final void removeLeaf(Node leaf) {
        if (leaf == this.root) {
            this.root = null;
            return;
        }
        // The leaf's parent is dropped and the sibling takes its place, so every internal node
        // keeps two children. The leaf node itself is not freed here.
        Node parent = leaf.parent;
        Node grandParent = parent.parent;
        Node sibling = parent.child1 == leaf ? parent.child2 : parent.child1;
        if (grandParent != null) {
            if (grandParent.child1 == parent) {
                grandParent.child1 = sibling;
            } else {
                grandParent.child2 = sibling;
            }
            sibling.parent = grandParent;
            freeNode(parent);
            // Walks from the grandparent up to the root. At each step it rebalances the node, then
            // recomputes its box and height from its children, because removing the leaf may have
            // shrunk them.
            while (grandParent != null) {
                Node ancestor = balance(grandParent);
                Node child1 = ancestor.child1;
                Node child2 = ancestor.child2;
                ancestor.aabb.combine(child1.aabb, child2.aabb);
                ancestor.height = MathHelper.max(child1.height, child2.height) + 1;
                grandParent = ancestor.parent;
            }
            return;
        }
        // Without a grandparent the parent was the root, so the sibling becomes the new root.
        this.root = sibling;
        sibling.parent = null;
        freeNode(parent);
    }

    /**
     * Performs one rotation at iA when its children's heights differ by more than 1, and returns
     * the node now in iA's place so callers can continue upward from it. For example, if iB has
     * height 0 and iC has height 2, iC is lifted into iA's place and iA becomes iC's first child.
     * iC's taller child stays with iC, and the shorter one moves under iA.
     */
    private Node balance(Node iA) {
        assert iA != null;
        if (iA.isLeaf() || iA.height < 2) {
            return iA;
        }
        Node iB = iA.child1;
        Node iC = iA.child2;
        assert iB.id >= 0 && iB.id < this.capacity;
        assert iC.id >= 0 && iC.id < this.capacity;
        int balance = iC.height - iB.height;
        if (balance > 1) {
            Node iF = iC.child1;
            Node iG = iC.child2;
            assert iF != null;
            assert iG != null;
            assert iF.id >= 0 && iF.id < this.capacity;
            assert iG.id >= 0 && iG.id < this.capacity;
            iC.child1 = iA;
            iC.parent = iA.parent;
            iA.parent = iC;
            if (iC.parent != null) {
                if (iC.parent.child1 == iA) {
                    iC.parent.child1 = iC;
                } else {
                    assert iC.parent.child2 == iA;
                    iC.parent.child2 = iC;
                }
            } else {
                this.root = iC;
            }
            // Boxes and heights are recomputed bottom-up, iA first, because the promoted node's
            // box and height depend on iA's new values.
            if (iF.height > iG.height) {
                iC.child2 = iF;
                iA.child2 = iG;
                iG.parent = iA;
                iA.aabb.combine(iB.aabb, iG.aabb);
                iC.aabb.combine(iA.aabb, iF.aabb);
                iA.height = MathHelper.max(iB.height, iG.height) + 1;
                iC.height = MathHelper.max(iA.height, iF.height) + 1;
                return iC;
            }
            iC.child2 = iG;
            iA.child2 = iF;
            iF.parent = iA;
            iA.aabb.combine(iB.aabb, iF.aabb);
            iC.aabb.combine(iA.aabb, iG.aabb);
            iA.height = MathHelper.max(iB.height, iF.height) + 1;
            iC.height = MathHelper.max(iA.height, iG.height) + 1;
            return iC;
        } else if (balance < -1) {
            Node iD = iB.child1;
            Node iE = iB.child2;
            assert iD.id >= 0 && iD.id < this.capacity;
            assert iE.id >= 0 && iE.id < this.capacity;
            iB.child1 = iA;
            iB.parent = iA.parent;
            iA.parent = iB;
            if (iB.parent != null) {
                if (iB.parent.child1 == iA) {
                    iB.parent.child1 = iB;
                } else {
                    assert iB.parent.child2 == iA;
                    iB.parent.child2 = iB;
                }
            } else {
                this.root = iB;
            }
            if (iD.height > iE.height) {
                iB.child2 = iD;
                iA.child1 = iE;
                iE.parent = iA;
                iA.aabb.combine(iC.aabb, iE.aabb);
                iB.aabb.combine(iA.aabb, iD.aabb);
                iA.height = MathHelper.max(iC.height, iE.height) + 1;
                iB.height = MathHelper.max(iA.height, iD.height) + 1;
                return iB;
            }
            iB.child2 = iE;
            iA.child1 = iD;
            iD.parent = iA;
            iA.aabb.combine(iC.aabb, iD.aabb);
            iB.aabb.combine(iA.aabb, iE.aabb);
            iA.height = MathHelper.max(iC.height, iD.height) + 1;
            iB.height = MathHelper.max(iA.height, iE.height) + 1;
            return iB;
        } else {
            return iA;
        }
    }

    private final void insertLeaf(int leaf) {
        this.insertionCount++;
        Node node = this.nodes[leaf];
        if (this.root == null) {
            this.root = node;
            this.root.parent = null;
            return;
        }
        Aabb leafAabb = node.aabb;
        Node sibling = this.root;
        // Descends from the root, choosing where the new leaf goes by estimated area cost. Pairing
        // the leaf with the current node costs twice the combined area. Going into a child costs
        // the growth every ancestor inherits, plus either that child's new area (if it is a leaf)
        // or its area increase. Example: current area 10 and combined area 16 give cost 32 and
        // inheritance 12. A leaf child whose union with the new box has area 8 then costs 20, so
        // the descent continues into that child.
        while (sibling.child1 != null) {
            Node child1 = sibling.child1;
            Node child2 = sibling.child2;
            float oldArea = sibling.aabb.getArea();
            this.tmpAabb2.combine(sibling.aabb, leafAabb);
            float newArea = this.tmpAabb2.getArea();
            float cost = 2.0f * newArea;
            float inheritanceCost = 2.0f * (newArea - oldArea);
            float cost1;
            if (child1.isLeaf()) {
                this.tmpAabb2.combine(leafAabb, child1.aabb);
                cost1 = this.tmpAabb2.getArea() + inheritanceCost;
            } else {
                this.tmpAabb2.combine(leafAabb, child1.aabb);
                float oldArea2 = child1.aabb.getArea();
                float newArea2 = this.tmpAabb2.getArea();
                cost1 = (newArea2 - oldArea2) + inheritanceCost;
            }
            float cost2;
            if (child2.isLeaf()) {
                this.tmpAabb2.combine(leafAabb, child2.aabb);
                cost2 = inheritanceCost + this.tmpAabb2.getArea();
            } else {
                this.tmpAabb2.combine(leafAabb, child2.aabb);
                float oldArea3 = child2.aabb.getArea();
                float newArea3 = this.tmpAabb2.getArea();
                cost2 = inheritanceCost + (newArea3 - oldArea3);
            }
            // Stops at the current node only when it is strictly cheaper than both children; when
            // the two children tie, child2 is taken.
            if (cost < cost1 && cost < cost2) {
                break;
            }
            if (cost1 < cost2) {
                sibling = child1;
            } else {
                sibling = child2;
            }
        }
        // A new internal node takes the chosen sibling's position and gets the sibling and the new
        // leaf as its two children. If the sibling was the root, the new node becomes the root.
        Node oldParent = sibling.parent;
        Node newParent = allocateNode();
        newParent.parent = oldParent;
        newParent.userData = null;
        newParent.aabb.combine(leafAabb, sibling.aabb);
        newParent.height = sibling.height + 1;
        if (oldParent != null) {
            if (oldParent.child1 == sibling) {
                oldParent.child1 = newParent;
            } else {
                oldParent.child2 = newParent;
            }
            newParent.child1 = sibling;
            newParent.child2 = node;
            sibling.parent = newParent;
            node.parent = newParent;
        } else {
            newParent.child1 = sibling;
            newParent.child2 = node;
            sibling.parent = newParent;
            node.parent = newParent;
            this.root = newParent;
        }
        Node parent = node.parent;
        // Refits each ancestor up to the root, rebalancing each on the way, so internal boxes
        // again enclose their children.
        while (parent != null) {
            Node ancestor = balance(parent);
            Node child1 = ancestor.child1;
            Node child2 = ancestor.child2;
            assert child1 != null;
            assert child2 != null;
            ancestor.height = MathHelper.max(child1.height, child2.height) + 1;
            ancestor.aabb.combine(child1.aabb, child2.aabb);
            parent = ancestor.parent;
        }
    }

    @Override
    public final int createProxy(Aabb aabb, Object userData) {
        Node node = allocateNode();
        int proxyId = node.id;
        Aabb nodeAABB = node.aabb;
        // Stores an enlarged box with a 0.1 margin on each side, so a box from (0,0) to (1,1) is
        // kept as (-0.1,-0.1) to (1.1,1.1). Small moves inside the margin then need no tree update
        // in moveProxy.
        nodeAABB.lowerBound.x = aabb.lowerBound.x - 0.1f;
        nodeAABB.lowerBound.y = aabb.lowerBound.y - 0.1f;
        nodeAABB.upperBound.x = aabb.upperBound.x + 0.1f;
        nodeAABB.upperBound.y = aabb.upperBound.y + 0.1f;
        node.userData = userData;
        // The node id serves as the proxy id; a destroyed id can be handed out again by a later
        // call.
        insertLeaf(proxyId);
        return proxyId;
    }

    @Override
    public final void destroyProxy(int proxyId) {
        assert proxyId >= 0 && proxyId < this.capacity;
        Node node = this.nodes[proxyId];
        assert node.isLeaf();
        // The node is detached from the tree before its slot goes back to the free list, because
        // freeNode overwrites the parent link.
        removeLeaf(node);
        freeNode(node);
    }

    @Override
    public final boolean moveProxy(int proxyId, Aabb aabb, Vec2 displacement) {
        assert proxyId >= 0 && proxyId < this.capacity;
        Node node = this.nodes[proxyId];
        assert node.isLeaf();
        Aabb nodeAABB = node.aabb;
        // Only strict containment of the new box inside the stored box skips the update and
        // returns false; a box touching an edge counts as escaping.
        if (!(nodeAABB.lowerBound.x < aabb.lowerBound.x && nodeAABB.lowerBound.y < aabb.lowerBound.y && aabb.upperBound.x < nodeAABB.upperBound.x && aabb.upperBound.y < nodeAABB.upperBound.y)) {
            removeLeaf(node);
            Vec2 lower = nodeAABB.lowerBound;
            Vec2 upper = nodeAABB.upperBound;
            lower.x = aabb.lowerBound.x - 0.1f;
            lower.y = aabb.lowerBound.y - 0.1f;
            upper.x = aabb.upperBound.x + 0.1f;
            upper.y = aabb.upperBound.y + 0.1f;
            // extend the fat box in the direction of movement
            float dX = displacement.x * 2.0f;
            float dY = displacement.y * 2.0f;
            // With a displacement x of 0.5 the upper x bound grows by 1.0, and with -0.5 the lower
            // x bound drops by 1.0. The opposite side keeps only the 0.1 margin.
            if (dX < 0.0f) {
                lower.x += dX;
            } else {
                upper.x += dX;
            }
            if (dY < 0.0f) {
                lower.y += dY;
            } else {
                upper.y += dY;
            }
            // The leaf is removed before its box changes and reinserted afterward, so ancestor
            // boxes are refit around the new box. Returning true reports the reinsertion.
            insertLeaf(proxyId);
            return true;
        }
        return false;
    }

    @Override
    public final Object getUserData(int proxyId) {
        assert proxyId >= 0 && proxyId < this.capacity;
        return this.nodes[proxyId].userData;
    }

    @Override
    public final Aabb getFatAabb(int proxyId) {
        assert proxyId >= 0 && proxyId < this.capacity;
        // Returns the stored box object itself, so changing it alters the tree's box without
        // refitting ancestors.
        return this.nodes[proxyId].aabb;
    }

    @Override
    public final void query(Visitor callback, Aabb aabb) {
        // Depth-first walk. For an empty tree, a null root is pushed and the null check skips it.
        // Internal nodes that overlap push both children, and overlapping leaves go to the
        // visitor; a false result from the visitor ends the whole query.
        this.stack.clear();
        this.stack.push(this.root);
        while (this.stack.size() > 0) {
            Node node = this.stack.pop();
            if (node != null && Aabb.overlaps(node.aabb, aabb)) {
                if (node.child1 != null) {
                    this.stack.push(node.child1);
                    this.stack.push(node.child2);
                } else if (!callback.visit(node.id)) {
                    return;
                }
            }
        }
    }
}
