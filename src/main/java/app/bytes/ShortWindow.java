package app.bytes;

import java.nio.ByteBuffer;

import util.SharedInstance;

public class ShortWindow {
    public ByteBuffer buffer;
    public int length;
    public int offset;
    public int count;

    public ShortWindow() {
        // The shared instance is created on first use.
        if (SharedInstance.instance == null) {
            SharedInstance.instance = new SharedInstance();
        }
    }

    // Reads the short at offset + i, or 0 when i is not below length.
    public final int shortAt(int i) {
        // The absolute getShort leaves the buffer position unchanged; i counts bytes, not shorts,
        // so reads at i and i + 1 overlap.
        return i < this.length ? this.buffer.getShort(this.offset + i) : 0;
    }
}
