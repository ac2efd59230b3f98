/*
 * Gives the node classes their default behaviour: they draw nothing, keep data as given, write
 * state flags into the array getStateFlags returns, are enabled while flag 4 is clear and report
 * their layer as their category. duplicate builds a copy through the class's no-argument
 * constructor, then copyStateTo, so subclasses that add fields only need to extend copyStateTo.
 */
package unnamed;

/**
 * Plain base for the node classes that add nothing to the common record. Such a node draws nothing
 * itself. The plain node classes of GraphNode.createNode are declared below, each with its code.
 */
public abstract class BasicNode extends GraphNode {
    @Override
    public void drawContent(Canvas g) {
    }

    @Override
    public void setData(short[] data) {
        // The array is kept, not copied, so the caller and this node share it.
        this.data = data;
    }

    @Override
    public void setStateFlag(int index, boolean val) {
        // index must lie within the flags array; any other index throws
        // ArrayIndexOutOfBoundsException.
        getStateFlags()[index] = val;
    }

    /**
     * A node is enabled unless flag 4 keeps it out of the scene.
     */
    @Override
    public boolean isEnabled() {
        return !hasFlag(4);
    }

    @Override
    public int getCategory() {
        // The same value BackgroundOrder sorts by.
        return layer;
    }

    /**
     * A new node of the same class with this node's state, as copyStateTo gives it.
     */
    @Override
    public GraphNode duplicate() {
        try {
            // Works for any subclass with a no-argument constructor; the classes below have the
            // implicit one.
            GraphNode copy = getClass().getDeclaredConstructor().newInstance();
            // Overrides such as those of AnimatedNode and BadgeNode call super first and then cast
            // the copy to their own class, which holds because the copy was built from getClass().
            copyStateTo(copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            // A class without a usable no-argument constructor ends up here, as an unchecked
            // exception, so callers need not catch checked ones.
            throw new IllegalStateException(e);
        }
    }
}

/**
 * Each code here is what getType reports; codes 7 and 33 belong to AnimatedNode and BadgeNode,
 * which add their own fields.
 */
class TextNode extends BasicNode { public int getType() { return 3; } }
class ParticleNode extends BasicNode { public int getType() { return 4; } }
class AudioNode extends BasicNode { public int getType() { return 5; } }
class ButtonNode extends BasicNode { public int getType() { return 8; } }
class LabelNode extends BasicNode { public int getType() { return 9; } }
class SliderNode extends BasicNode { public int getType() { return 10; } }
class ScrollNode extends BasicNode { public int getType() { return 11; } }
class MenuNode extends BasicNode { public int getType() { return 12; } }
class ToggleNode extends BasicNode { public int getType() { return 13; } }
class GroupNode extends BasicNode { public int getType() { return 14; } }
class ClipNode extends BasicNode { public int getType() { return 16; } }
class TimerNode extends BasicNode { public int getType() { return 17; } }
class EmitterNode extends BasicNode { public int getType() { return 18; } }
class JointNode extends BasicNode { public int getType() { return 19; } }
class MaskNode extends BasicNode { public int getType() { return 20; } }
class TextInputNode extends BasicNode { public int getType() { return 21; } }
class ProgressNode extends BasicNode { public int getType() { return 22; } }
class CameraNode extends BasicNode { public int getType() { return 23; } }
class LayerNode extends BasicNode { public int getType() { return 24; } }
class TrailNode extends BasicNode { public int getType() { return 26; } }
class ShadowNode extends BasicNode { public int getType() { return 27; } }
class FrameNode extends BasicNode { public int getType() { return 28; } }
class ListNode extends BasicNode { public int getType() { return 29; } }
class TabNode extends BasicNode { public int getType() { return 30; } }
class GridNode extends BasicNode { public int getType() { return 31; } }
class IconNode extends BasicNode { public int getType() { return 32; } }
class DialogNode extends BasicNode { public int getType() { return 34; } }
class PanelNode extends BasicNode { public int getType() { return 35; } }
class ScreenNode extends BasicNode { public int getType() { return 36; } }
class SwitchNode extends BasicNode { public int getType() { return 38; } }
class OverlayNode extends BasicNode { public int getType() { return 39; } }
class HudNode extends BasicNode { public int getType() { return 40; } }
class ModalNode extends BasicNode { public int getType() { return 41; } }
class ShareNode extends BasicNode { public int getType() { return 42; } }
