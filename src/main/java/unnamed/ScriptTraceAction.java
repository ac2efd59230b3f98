/*
 * Logs up to three trace events through the share manager, each gated by its own flag: a plain
 * message, a tag with one engine value, and a format string with up to five named values. Strings
 * come from the engine's string table by index, and values come from engine.getValue. After
 * logging, control passes to nodeVisitor.next().
 */
package unnamed;

public class ScriptTraceAction extends ActionBase {
    public int msgIndex;
    public int tagIndex;
    public int valueRef;
    public int formatIndex;

    public int arg1Index;
    public short arg1Ref;
    public int arg2Index;
    public short arg2Ref;
    public int arg3Index;
    public short arg3Ref;
    public int arg4Index;
    public short arg4Ref;
    public int arg5Index;
    public short arg5Ref;

    public byte kind = 0;
    public boolean hasMsg = false;
    public boolean hasTag = false;

    public boolean hasFormat = false;

    @Override
    public void execute(GameEngine engine, BoneState boneState, NodeVisitor nodeVisitor) {
        if (this.hasMsg) {
            String trace = GameEngine.getInstance().strings[this.msgIndex];
            ShareManager.getInstance().logEvent(trace);
        }
        if (this.hasTag) {
            String tagText = GameEngine.getInstance().strings[this.tagIndex];
            String valueText = String.valueOf(engine.getValue(this.valueRef));
            ShareManager.getInstance().logEvent(tagText, valueText);
        }
        if (this.hasFormat) {
            String formatStr = GameEngine.getInstance().strings[this.formatIndex];

            String arg1Val;
            String arg1Name = null;
            // An argument slot is used only when its ref is nonzero. Otherwise both its name and
            // its value are passed as null, so a ref of 0 cannot refer to engine value 0.
            if (this.arg1Ref != 0) {
                arg1Name = GameEngine.getInstance().strings[this.arg1Index];
                arg1Val = String.valueOf(engine.getValue(this.arg1Ref));
            } else {
                arg1Val = null;
            }

            String arg2Val;
            String arg2Name = null;
            if (this.arg2Ref != 0) {
                arg2Name = GameEngine.getInstance().strings[this.arg2Index];
                arg2Val = String.valueOf(engine.getValue(this.arg2Ref));
            } else {
                arg2Val = null;
            }

            String arg3Val;
            String arg3Name = null;
            if (this.arg3Ref != 0) {
                arg3Name = GameEngine.getInstance().strings[this.arg3Index];
                arg3Val = String.valueOf(engine.getValue(this.arg3Ref));
            } else {
                arg3Val = null;
            }

            String arg4Val;
            String arg4Name = null;
            if (this.arg4Ref != 0) {
                arg4Name = GameEngine.getInstance().strings[this.arg4Index];
                arg4Val = String.valueOf(engine.getValue(this.arg4Ref));
            } else {
                arg4Val = null;
            }

            String arg5Val;
            String arg5Name = null;
            if (this.arg5Ref != 0) {
                arg5Name = GameEngine.getInstance().strings[this.arg5Index];
                arg5Val = String.valueOf(engine.getValue(this.arg5Ref));
            } else {
                arg5Val = null;
            }

            ShareManager.getInstance().logEvent(formatStr, arg1Name, arg1Val, arg2Name, arg2Val, arg3Name, arg3Val, arg4Name, arg4Val, arg5Name, arg5Val);
        }
        nodeVisitor.next();
    }

    @Override
    public void read(DataReader br) {
        // The field order is fixed by the stream: a kind byte, four ints, three flags, then five
        // int and short pairs. Every field is read even when its flag is off, so the reader stays
        // aligned for whatever follows.
        this.kind = br.readByte();
        this.msgIndex = br.readInt();
        this.tagIndex = br.readInt();
        this.valueRef = br.readInt();
        this.formatIndex = br.readInt();
        this.hasMsg = br.readBoolean();
        this.hasTag = br.readBoolean();
        this.hasFormat = br.readBoolean();
        this.arg1Index = br.readInt();
        this.arg1Ref = br.readShort();
        this.arg2Index = br.readInt();
        this.arg2Ref = br.readShort();
        this.arg3Index = br.readInt();
        this.arg3Ref = br.readShort();
        this.arg4Index = br.readInt();
        this.arg4Ref = br.readShort();
        this.arg5Index = br.readInt();
        this.arg5Ref = br.readShort();
    }
}
