package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/** Test support: game-file bytes for nodes, and the lines the Canvas stand-in prints. */
class NodeData {
    interface Writer {
        void write(DataOutputStream out) throws IOException;
    }

    static DataReader reader(Writer w) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        w.write(new DataOutputStream(bytes));
        return new DataReader(new ByteArrayInputStream(bytes.toByteArray()));
    }

    /** Type byte and common record: no optional parts, alpha 255, scale 1, group -1. */
    static void node(DataOutputStream o, int type, float x, float y, int flags, int layer) throws IOException {
        node(o, type, x, y, flags, layer, null);
    }

    /** The same with the pose that pose writes, if any. */
    static void node(DataOutputStream o, int type, float x, float y, int flags, int layer, Writer pose) throws IOException {
        o.writeByte(type);
        o.writeUTF("n" + type);
        for (float f : new float[] { x, y, 0, 1, 0, 0 }) {
            o.writeFloat(f);
        }
        o.writeInt(flags);
        o.writeByte(0);
        o.writeBoolean(pose != null);
        if (pose != null) {
            pose.write(o);
        }
        o.writeInt(255);
        o.write(new byte[] { 0, 0, 0, 0, 0, 0, 0 });
        o.writeShort(-1);
        o.write(new byte[] { 0, 0, (byte) layer });
    }

    static GraphNode sprite(int id, float x, float y, int flags, int layer) throws IOException {
        return GraphNode.createNode(reader(o -> {
            node(o, 2, x, y, flags, layer);
            o.writeInt(id);
            o.writeShort(0);
        }));
    }

    /** What r prints, one drawing call a line. */
    static String drawn(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return out.toString().replace("\r", "");
    }
}
