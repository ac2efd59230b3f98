package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Reads the game file's big-endian values, as DataOutputStream writes them. A read past the end or
 * any other I/O failure throws UncheckedIOException.
 */
public class DataReader {
    private final DataInputStream in;

    public DataReader(InputStream in) {
        this.in = new DataInputStream(in);
    }

    public byte readByte() {
        try {
            return in.readByte();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A type code: one byte.
     */
    public byte readType() {
        return readByte();
    }

    public short readShort() {
        try {
            return in.readShort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int readInt() {
        try {
            return in.readInt();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    /**
     * One byte; any nonzero value is true.
     */
    public boolean readBoolean() {
        return readByte() != 0;
    }

    /**
     * A string in modified UTF-8 with a two-byte length, as DataOutputStream.writeUTF writes it.
     */
    public String readString() {
        try {
            return in.readUTF();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A short count followed by that many shorts.
     */
    public short[] readShortArray() {
        short[] result = new short[readShort()];
        for (int i = 0; i < result.length; i++) {
            result[i] = readShort();
        }
        return result;
    }
}
