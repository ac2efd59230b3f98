/*
 * Abstract base for graph nodes that are read from a binary stream, drawn on a Canvas and
 * optionally tied to a physics Body. createNode reads a one-byte type code, builds the matching
 * subclass and has it load its fields in a fixed stream order. Drawing runs from drawAnimated
 * through render to the subclass's drawContent, with tweens interpolated by a 0 to 1 progress
 * value. Bindings group actions per target node and feed the type filters, the fixture test and
 * the impulse methods. enterScene pulls painter, bone state and body pose into the node.
 */
package unnamed;

import java.util.Vector;

public abstract class GraphNode extends GraphBase {
	/**
	 * Own bone state. load creates it when its flag byte is 1, copyStateTo copies it for the new
	 * owner, and getStateFlags creates an empty one on demand.
	 */
	private BoneState boneState;

	/**
	 * Raw short values read by load; copyStateTo shares this same array with the copy instead of
	 * duplicating it.
	 */
	public short[] data;

	/**
	 * When true, render captures the canvas matrix into pivot after every transform of the node,
	 * creating the matrix on first use; getPivot sets this flag.
	 */
	public boolean pivotEnabled;
	public Matrix pivot;

	/**
	 * When this is true, or when pinned is set, render captures the canvas matrix right after
	 * translating to the node position, before rotation and scale; getMatrix sets this flag.
	 */
	public boolean matrixEnabled;
	public Matrix matrix;

	/**
	 * Passed unchanged to Canvas.setAlpha in render. drawAnimated overwrites it while alphaTween
	 * is set, and load replaces the 255 default.
	 */
	protected int alpha = 255;

	/**
	 * Each tween, when non-null, is interpolated from start to end by drawAnimated; copies share
	 * the same tween instances.
	 */
	public FloatTween alphaTween;
	public FloatTween rotationTween;
	public FloatTween scaleTween;
	public PositionTween positionTween;

	protected PoseData poseData;
	public byte layer = 0;

	/**
	 * Runtime flags
	 */
	public boolean pinned = false; // true to peg at screen-space
	public boolean mirrored = false; // true for left/right mirroring
	/**
	 * Index into GameEngine's boneStates list, used by enterScene; -1 means no group state.
	 */
	public short groupIndex = -1;
	public NodeCallback callback = null;

	/**
	 * Binding objects, at most one per target node because addBinding merges them, each holding
	 * that target's actions; null until the first binding is added.
	 */
	public Vector bindings;

	public GraphNode[] children;

	private ShapeData shape;

	private Body body;

	/**
	 * These scratch objects are static and shared by every node. translate, applyBoundImpulse,
	 * pushBoundAway and render overwrite them, so no value may be kept across calls or used
	 * from more than one thread at a time.
	 */
	public static Vec2 scratchVec = new Vec2();
	public static Vec2 scratchImpulse = new Vec2();
	public static PathConstraint scratchResult = new PathConstraint();
	Painter painter;

	ElapsedTimer timer;

	public short prevId = -1;
	public short nextId = -1;
	public short lastId = -1;
	public short tagId = -1;
	public short extraId = -1;

	public boolean dirty = false;

	public GraphNode() {
		super("graph");
	}

	/**
	 * Reads one type byte and builds the subclass it names. Codes not listed, such as 0 or 15,
	 * return null without reading any more of the stream; for a known code the new node loads the
	 * rest of its record from the same reader.
	 */
	public static GraphNode createNode(DataReader reader) {
		GraphNode result = null;
		switch (reader.readByte()) {
		case 1:
			result = new ShapeNode();
			break;
		case 2:
			result = new SpriteNode();
			break;
		case 3:
			result = new TextNode();
			break;
		case 4:
			result = new ParticleNode();
			break;
		case 5:
			result = new AudioNode();
			break;
		case 6:
			result = new RectShape();
			break;
		case 7:
			result = new AnimatedNode();
			break;
		case 8:
			result = new ButtonNode();
			break;
		case 9:
			result = new LabelNode();
			break;
		case 10:
			result = new SliderNode();
			break;
		case 11:
			result = new ScrollNode();
			break;
		case 12:
			result = new MenuNode();
			break;
		case 13:
			result = new ToggleNode();
			break;
		case 14:
			result = new GroupNode();
			break;
		case 16:
			result = new ClipNode();
			break;
		case 17:
			result = new TimerNode();
			break;
		case 18:
			result = new EmitterNode();
			break;
		case 19:
			result = new JointNode();
			break;
		case 20:
			result = new MaskNode();
			break;
		case 21:
			result = new TextInputNode();
			break;
		case 22:
			result = new ProgressNode();
			break;
		case 23:
			result = new CameraNode();
			break;
		case 24:
			result = new LayerNode();
			break;
		case 25:
			result = new TrackedEntity();
			break;
		case 26:
			result = new TrailNode();
			break;
		case 27:
			result = new ShadowNode();
			break;
		case 28:
			result = new FrameNode();
			break;
		case 29:
			result = new ListNode();
			break;
		case 30:
			result = new TabNode();
			break;
		case 31:
			result = new GridNode();
			break;
		case 32:
			result = new IconNode();
			break;
		case 33:
			result = new BadgeNode();
			break;
		case 34:
			result = new DialogNode();
			break;
		case 35:
			result = new PanelNode();
			break;
		case 36:
			result = new ScreenNode();
			break;
		case 37:
			result = new SpriteChoice();
			break;
		case 38:
			result = new SwitchNode();
			break;
		case 39:
			result = new OverlayNode();
			break;
		case 40:
			result = new HudNode();
			break;
		case 41:
			result = new ModalNode();
			break;
		case 42:
			result = new ShareNode();
			break;
		}

		if (result != null) {
			result.load(reader);
		}

		return result;
	}

	public abstract int getType();

	/**
	 * Moves the node and, if it has a body, moves the body to the same point while keeping its
	 * current angle. scratchVec carries the point, so its earlier contents are lost.
	 */
	public void translate(float x, float y) {
		super.setPosition(x, y);

		scratchVec.set(x, y);
		if (body != null) {
			body.setTransform(scratchVec, body.getAngle());
		}
	}

	/**
	 * Layout only forwards the parent width to enterScene.
	 */
	public void onLayout(int parentWidth, int parentHeight, int x, int y) {
		enterScene(parentWidth);
	}

	/**
	 * Only bindings whose target has type 1 take part. When the target's mode is in modes and the
	 * binding accepts the layer, the target is stored in engine.slots[slotIndex] and hitEffect
	 * runs; otherwise missEffect runs. This happens once per such binding, so several bindings can
	 * fire effects several times.
	 */
	public void routeOnType1(GameEngine engine, BoneState boneState, NodeVisitor caller, Vector modes, short slotIndex,
			boolean skipMode, NodeVisitor hitEffect, NodeVisitor missEffect, byte layer) {
		if (bindings != null) {
			for (int i = 0; i < bindings.size(); i++) {
				Binding b = (Binding) bindings.elementAt(i);

				switch (b.target.getType()) {
				case 1:
					boolean match = modes.contains(((ShapeNode) b.target).mode);

					if (match && b.accepts(layer, this)) {
						// The slot holds the matched target while hitEffect runs.
						engine.slots[slotIndex] = b.target;
						hitEffect.execute(engine, boneState, caller);
					}
					else {
						missEffect.execute(engine, boneState, caller);
					}
					break;
				}
			}
		}

	}

	/**
	 * Applies impulse to each bound target's body once per action, at that action's first world
	 * point. Every bound target must have a body, or this throws NullPointerException.
	 */
	public void applyBoundImpulse(Point impulse) {
		if (bindings == null) {
			return;
		}

		for (int i = 0; i < bindings.size(); i++) {
			Binding b = (Binding) bindings.elementAt(i);
			Body body = b.target.getBody();
			Vector actions = b.actions;

			scratchVec.copyFrom(body.getWorldCenter());

			for (int j = 0; j < actions.size(); j++) {
				BindingAction action = (BindingAction) actions.elementAt(j);
				// Fills the shared scratchResult with the action's world points; only points[0] is
				// used, as the spot where the impulse lands.
				action.getWorldPoints(scratchResult);

				scratchImpulse.setFromPoint(impulse);

				body.applyImpulse(scratchImpulse, scratchResult.points[0]);
			}
		}
	}

	/**
	 * Pushes each bound body away from px with an impulse of length strength, applied at its world
	 * center once per action. For example, px (0,0), center (3,4) and strength 2 give an impulse of
	 * (1.2,1.6).
	 */
	public void pushBoundAway(Point px, float strength) {
		if (bindings == null) {
			return;
		}

		for (int i = 0; i < bindings.size(); i++) {
			
			Binding b = (Binding) bindings.elementAt(i);
			Body body = b.target.getBody();

			Vector actions = b.actions;

			scratchVec.copyFrom(body.getWorldCenter());

			// px minus the center, normalized and then negated, is a unit vector pointing from px
			// toward the body; mul then gives it length strength.
			scratchImpulse.setFromPoint(px).sub(scratchVec);

			scratchImpulse.normalize();
			scratchImpulse.negate();
			scratchImpulse.mul(strength);

			// The same impulse is applied at the center once per action, so a binding with three
			// actions pushes three times as hard.
			for (int j = 0; j < actions.size(); j++) {
				BindingAction action = (BindingAction) actions.elementAt(j);
				body.applyImpulse(scratchImpulse, scratchVec);
			}
		}
	}

	/**
	 * Reads the record in a fixed order that the writer must match: base fields, optional bone
	 * state and pose, alpha, four optional tweens, optional shape, then data, groupIndex, pinned,
	 * mirrored and layer. Each optional block follows a flag byte, and only the value 1 means
	 * present; any other value leaves that field as it was.
	 */
	@Override
	public void load(DataReader dis) {
		super.load(dis);

		if (dis.readByte() == 1) {
			// The owner is attached before the bone state reads its data.
			boneState = new BoneState(null);
			boneState.setOwner(this);

			boneState.load(dis);
		}

		if (dis.readByte() == 1) {
			poseData = new PoseData();
			poseData.load(dis);
		}

		// alpha sits between the pose and tween blocks, so moving this read would shift every
		// later field.
		alpha = dis.readInt();

		if (dis.readByte() == 1) {
			positionTween = new PositionTween();
			positionTween.load(dis);
		}

		if (dis.readByte() == 1) {
			alphaTween = new FloatTween();
			alphaTween.load(dis);
		}

		if (dis.readByte() == 1) {
			rotationTween = new FloatTween();
			rotationTween.load(dis);
		}

		if (dis.readByte() == 1) {
			scaleTween = new FloatTween();
			scaleTween.load(dis);
		}
		

		if (dis.readByte() == 1) {
			shape = new ShapeData();
			shape.load(dis);
		}

		data = dis.readShortArray();
		
		groupIndex = dis.readShort();
		pinned = dis.readBoolean();
		mirrored = dis.readBoolean();
		layer = dis.readByte();
	}

	public abstract void drawContent(Canvas g);

	/**
	 * delta is a progress fraction: 0 gives the tween start values and 1 the end values. Alpha and
	 * the position tween are truncated to int, so alpha from 0 to 255 at delta 0.5 gives 127.
	 * Frames from animSequence take priority over positionTween.
	 */
	public void drawAnimated(Canvas g, float delta) {
		if (alphaTween != null) {
			alpha = (int) (alphaTween.start + (alphaTween.end - alphaTween.start) * delta);
		}
		if (rotationTween != null) {
			rotation = (rotationTween.start + (rotationTween.end - rotationTween.start) * delta);
		}
		if (scaleTween != null) {
			setScale(scaleTween.start + (scaleTween.end - scaleTween.start) * delta);
		}

		// If there are animation frames, use that to tween, not a linear tween
		if (animSequence != null) {
			// The frame index is (frameCount - 1) * delta, truncated, so delta must stay within 0
			// to 1 to give a valid index; with 5 frames and delta 0.6 it is 2.4, which picks frame
			// 2. Each frame value is an offset added to the sequence's base position.
			short index = (short) (animSequence.frameCount - 1);
			// Base position for animated frames
			setX(animSequence.getX() + animSequence.frameX[(int) (index * delta)]);

			float baseY = animSequence.getY();
			setY(animSequence.frameY[(int) (index * delta)] + baseY);
		}
		else if (positionTween != null) {
			setX((int) (positionTween.startX + (positionTween.endX - positionTween.startX) * delta));
			setY((int) (positionTween.startY + (positionTween.endY - positionTween.startY) * delta));
		}

		render(g);
	}

	/**
	 * Draws the node shifted by x, y on top of its own position, inside a save and restore so the
	 * shift does not stay on the canvas.
	 */
	public void drawFrame(Canvas g, int x, int y, int dx, int dy) {
		g.save();
		g.translate(x, y);
		render(g);
		g.restore();
	}

	public void drawNodeArray(Canvas g, GraphNode[] nodes, int first, int last) {
		g.drawNodes(nodes, first, last);
	}

	/**
	 * When set, drawAnimated takes the position from this sequence's frame offsets instead of from
	 * positionTween.
	 */
	AnimatedNode animSequence;

	public void setAnimSequence(AnimatedNode node) {
		this.animSequence = node;
	}

	/**
	 * Bone state is rebuilt for the new owner and shape is copied. Pose, tweens and data become
	 * the same objects in both nodes, so changing one changes the other. This method does not
	 * assign bindings, body, painter or callback.
	 */
	public void copyStateTo(GraphNode node) {
		super.copyTo(node);

		if (boneState != null) {
			node.boneState = boneState.copyFor(node);
		}

		node.poseData = poseData;

		node.setTag(getTag());

		node.alpha = alpha;

		node.positionTween = positionTween;
		node.alphaTween = alphaTween;
		node.rotationTween = rotationTween;
		node.scaleTween = scaleTween;

		// Runtime fields
		node.pinned = pinned;
		node.mirrored = mirrored;

		if (shape != null) {
			node.shape = shape.copy();
		}

		node.data = data;

		node.groupIndex = groupIndex;

		node.tagId = tagId;

		node.layer = layer;
	}

	/**
	 * Keeps one Binding per target, compared by identity: a second call for the same node appends
	 * the action to the existing binding instead of adding a new one. The list is created on first
	 * use.
	 */
	public void addBinding(GraphNode node, BindingAction action) {
		if (bindings != null) {
			for (int i = 0; i < bindings.size(); i++) {
				Binding b = (Binding) bindings.elementAt(i);
				if (b.target == node) {
					b.addAction(action);
					return;
				}
			}

			Binding b = Binding.obtain();
			b.target = node;
			b.addAction(action);
			bindings.addElement(b);
		}
		else {
			bindings = new Vector();
			Binding b = Binding.obtain();
			b.target = node;
			b.addAction(action);
			bindings.addElement(b);
		}
	}

	/**
	 * Links both ways, because the body's user data points back to this node; rigidBody must not
	 * be null.
	 */
	public void setBody(Body rigidBody) {
		this.body = rigidBody;
		rigidBody.setUserData(this);
	}

	public void setPainter(Painter painter) {
		this.painter = painter;
	}

	public abstract void setData(short[] data);

	/**
	 * Same test as routeOnType1 but with no side effects, returning true at the first binding that
	 * passes.
	 */
	public boolean matchesTypeOne(Vector modes, byte layer) {
		boolean result = false;
		if (bindings != null) {
			for (int i = 0; i < bindings.size(); i++) {
				Binding b = (Binding) bindings.elementAt(i);

				switch (b.target.getType()) {
				case 1:
					boolean match = modes.contains(((ShapeNode) b.target).mode);

					if (match && b.accepts(layer, this)) {
						return true;
					}
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Only bound targets' fixtures whose data id equals targetFixtureId and whose binding accepts
	 * layer are considered. A fixtureId of -1 matches as soon as such a binding has any action.
	 * Otherwise a match needs a side of an action's contact to belong to this node's body with
	 * that side's fixture id equal to fixtureId.
	 */
	public boolean touchesFixture(short targetFixtureId, short fixtureId, byte layer) {

		if (bindings != null) {

			int size = bindings.size();
			for (int i = 0; i < size; i++) {
				Binding b = (Binding) bindings.elementAt(i);
				Body body = b.target.getBody();
				int fixtureCount = body.fixtureCount;
				Fixture fixture = body.getFixture();
				// Walks the body's fixtures as a linked list through next, taking fixtureCount
				// steps from the first fixture.
				for (int j = 0; j < fixtureCount; j++, fixture = fixture.next) {
					Vector contacts = b.actions;

					if (fixture.getData().id == targetFixtureId && b.accepts(layer, this)) {
						for (int c = 0; c < contacts.size(); c++) {

							// This check sits inside the action loop, so fixtureId -1 still needs
							// at least one action to return true.
							if(fixtureId==-1){
								return true;
							}
							
							BindingAction tc = (BindingAction) contacts.elementAt(c);
							Fixture fixtureA = tc.getFixtureA();
							Fixture fixtureB = tc.getFixtureB();

							if (fixtureA != null) {
								// Bodies are compared by identity, so only a side whose fixture
								// belongs to this node's own body can match.
								if (getBody() == (fixtureA.getBody())) {
									FixtureData afd = fixtureA.getData();
									FixtureData bfd = fixtureB != null ? fixtureB.getData() : null;

									System.out.println("step6+++++++++++++++:" + afd.id
											+ " " + (bfd != null ? bfd.id : null) + " " + fixtureId);
									if (afd.id == fixtureId) {
										System.out.println("step7+++++:");
										return true;
									}
								}
							}
							else {
								System.out.println("++++++++++++++++++++ fixtureA is null：");
							}

							if (fixtureB != null) {
								if (getBody() == (fixtureB.getBody())) {
									FixtureData afd = fixtureA != null ? fixtureA.getData() : null;
									FixtureData bfd = fixtureB.getData();
									System.out.println("step8+++++++++++++++:" + (afd != null ? afd.id : null)
											+ " " + bfd.id + " " + fixtureId);
									if (bfd.id == fixtureId) {
										System.out.println("step9+++++:");
										return true;
									}
								}
							}
							else {
								System.out.println("++++++++++++++++++++ fixtureB is null：");
							}

						}
					}
				}
			}
		}
		return false;

	}

	public abstract GraphNode duplicate();

	/**
	 * Steps run in this order: update the painter; give the group bone state chosen by groupIndex
	 * this node as owner, set its flags and update it; update the node's own bone state; copy
	 * angle and position from the body unless its world is locked; run the callback. getStateFlags
	 * may create this node's bone state, which is then updated in the same call.
	 */
	public void enterScene(int parentWidth) {
		if (painter != null) {
			painter.update(parentWidth);
		}

		if (groupIndex != -1) {
			BoneState state = (BoneState) GameEngine.getInstance().boneStates.elementAt(groupIndex);
			if (state != null) {
				state.owner = this;
				state.flags = getStateFlags();
				state.update();
			}
		}

		if (boneState != null) {
			boneState.update();
		}

		// The body angle is in radians and is converted to degrees; position is truncated to int,
		// so 12.9 becomes 12.
		if (body != null && !body.getWorld().locked) {
			setRotation(MathUtil.toDegrees(body.getAngle()));
			setPosition((int) body.getPosition().x, (int) body.getPosition().y);
		}

		if (callback != null) {
			callback.onEnter(this);
		}

	}

	public abstract void setStateFlag(int index, boolean val);

	/**
	 * Same routing as routeOnType1, but for targets of type 2, whose mode the engine resolves from
	 * the sprite id.
	 */
	public void routeOnType2(GameEngine engine, BoneState boneState, NodeVisitor caller, Vector modes, short slotIndex,
			boolean skipMode, NodeVisitor hitEffect, NodeVisitor missEffect, byte layer) {
		if (bindings != null) {
			for (int i = 0; i < bindings.size(); i++) {
				Binding b = (Binding) bindings.elementAt(i);

				switch (b.target.getType()) {
				case 2:
					boolean match = modes.contains(GameEngine.getInstance().resolveMode(((SpriteNode) b.target).spriteId));

					if (match && b.accepts(layer, this)) {
						engine.slots[slotIndex] = b.target;
						hitEffect.execute(engine, boneState, caller);
					}
					else {
						missEffect.execute(engine, boneState, caller);
					}
					break;
				}
			}
		}

	}

	/**
	 * The painter draws first, then any overlay entry. The base getOverlay returns null, so only
	 * subclasses that override it add an entry.
	 */
	public void drawOverlay(Canvas g) {
		if (painter != null) {
			painter.draw(g);
		}

		DisplayEntry entry = getOverlay();
		if (entry != null) {
			g.drawEntry(entry);
		}
	}

	/**
	 * Side-effect-free form of routeOnType2, returning true at the first binding that passes.
	 */
	public boolean matchesTypeTwo(Vector modes, byte layer) {
		boolean result = false;
		if (bindings != null) {
			for (int i = 0; i < bindings.size(); i++) {
				Binding b = (Binding) bindings.elementAt(i);

				switch (b.target.getType()) {
				case 2:
					boolean match = modes.contains(GameEngine.getInstance().resolveMode(((SpriteNode) b.target).spriteId));

					if (match && b.accepts(layer, this)) {
						return true;
					}
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Identity test against binding targets; returns false when there are no bindings.
	 */
	public boolean isBoundTo(GraphNode other) {
		boolean result = false;

		if (bindings != null) {
			for (int i = 0; i < bindings.size(); i++) {
				Binding b = (Binding) bindings.elementAt(i);

				if (b.target == other) {
					return true;
				}
			}
		}

		return result;
	}

	/**
	 * For the name hero and ct 2 the result is hero_cpy2.
	 */
	public String copyName(int ct) {
		return getName() + "_cpy" + ct;
	}

	public void onPrepare() {

	}

	/**
	 * Everything happens inside a canvas save and restore, and the state read by getState is put
	 * back at the end, so nothing set here stays on the canvas. Order matters: translate to
	 * position, optional matrix capture, pinned correction, rotate, scale with mirroring, shift by
	 * the pivot, alpha, optional pivot capture, and then drawContent.
	 */
	public void render(Canvas g) {
		int marker = g.getState();
		g.save();

		g.translate(getX(), getY());
		// Pinned needs the matrix even when matrixEnabled is off, because the correction below
		// reads its origin.
		if (matrixEnabled || pinned) {
			if (matrix == null) {
				matrix = new Matrix();
			}
			g.captureMatrix(matrix);
		}

		if (pinned) {
			// Remove active matrix changes from screen space
			scratchVec.set(matrix.origin.x, matrix.origin.y);
			Point pt = Matrix.inverseTransform(matrix, GraphicsUtil.toPoint(scratchVec.x, scratchVec.y));
			g.translate((int) pt.x, (int) pt.y);
		}

		g.rotate(rotation);
		g.scale(getScale() * (mirrored ? GraphicsUtil.getMirrorX() : 1), getScale() * (mirrored ? GraphicsUtil.getMirrorY() : 1));

		// Draw about the node's pivot
		g.translate(-getPivotX(), -getPivotY());

		g.setAlpha(alpha);

		// The pivot capture comes after rotation, scale and the pivot shift, so it holds the exact
		// transform that drawContent uses.
		if (pivotEnabled) {
			if (pivot == null) {
				pivot = new Matrix();
			}
			g.captureMatrix(pivot);
		}

		drawContent(g);
		g.restore();

		g.setState(marker);
	}

	public void onFinish() {

	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	/**
	 * Pushes the same position, rotation, scale and pivot transform as render, without mirroring,
	 * pinning or alpha. Each call saves the canvas, so it must be paired with restoreTransform.
	 */
	public void applyTransform(Canvas g) {
		g.save();
		g.translate(getX(), getY());
		g.rotate(rotation);
		g.scale(getScale(), getScale());
		g.translate(-getPivotX(), -getPivotY());
	}

	public abstract boolean isEnabled();

	public void restoreTransform(Canvas g) {
		g.restore();
	}

	public abstract int getCategory();

	public void onUpdate() {
	}

	/**
	 * Rebuilds the physics body from the pose. Any existing body is destroyed, position and
	 * rotation are taken from the pose, a new body is created and one fixture is added per
	 * ActorState. Does nothing when there is no pose; Game.current must be a GameRoot.
	 */
	public void applyPoseData() {
		PoseData pose = getPose();
		if (pose == null) {
			return;
		}

		GameRoot root = (GameRoot) Game.current;
		Renderer renderer = root.renderer;
		Body body = getBody();
		if (body != null) {
			renderer.destroyBody(body);
		}

		setX((int) pose.position.x);
		setY((int) pose.position.y);
		// The pose angle is in radians, while rotation is kept in degrees.
		setRotation((float) Math.toDegrees(pose.angle));
		setBody(root.renderer.createBody(pose));

		Vector states = pose.states;
		for (int i = 0; i < states.size(); i++) {
			ActorState state = (ActorState) states.elementAt(i);
			getBody().createFixture(state);
		}
	}

	/**
	 * Like applyPoseData, but it runs onUpdate after destroying the old body and converts the pose
	 * position to screen space when pinned. It leaves the node's own position and rotation
	 * untouched.
	 */
	public void applyPoseAndReset() {
		PoseData pose = getPose();
		if (pose == null) {
			return;
		}

		GameRoot root = (GameRoot) Game.current;
		Renderer renderer = root.renderer;
		Body body = getBody();
		if (body != null) {
			renderer.destroyBody(body);
		}

		onUpdate();

		if (pinned) {
			GraphicsUtil.toScreen(pose.position);
		}

		setBody(root.renderer.createBody(pose));

		Vector states = pose.states;
		for (int i = 0; i < states.size(); i++) {
			ActorState state = (ActorState) states.elementAt(i);
			getBody().createFixture(state);
		}
	}

	public int getAlpha() {
		return alpha;
	}

	/**
	 * Turns on pivot capture. The matrix is created by the next render, so the result can be null
	 * before then.
	 */
	public Matrix getPivot() {
		pivotEnabled = true;
		return pivot;
	}

	/**
	 * Turns on matrix capture; as with getPivot, the value is filled in by the next render.
	 */
	public Matrix getMatrix() {
		matrixEnabled = true;
		return matrix;
	}

	public BoneState getBoneState() {
		return boneState;
	}

	public ShapeData getShape() {
		return shape;
	}

	/**
	 * Creates an empty bone state owned by this node when none exists, so the returned flags
	 * always belong to a bone state held by this node.
	 */
	public boolean[] getStateFlags() {
		if (boneState == null) {
			boneState = new BoneState();
			boneState.owner = this;
		}
		return boneState.flags;
	}

	public PoseData getPose() {
		return poseData;
	}

	public Body getBody() {
		return body;
	}

	/**
	 * bindings must be non-null here; Binding.releaseAll runs after the list is emptied.
	 */
	public void clearBindings() {
		bindings.removeAllElements();

		Binding.releaseAll();
	}

	/**
	 * Created on the first request and reused by later calls.
	 */
	public ElapsedTimer getTimer() {
		if (timer == null) {
			timer = new ElapsedTimer();
		}

		return timer;
	}

	/**
	 * Base nodes have no overlay; drawOverlay draws whatever a subclass returns here.
	 */
	public DisplayEntry getOverlay() {
		return null;
	}
}
