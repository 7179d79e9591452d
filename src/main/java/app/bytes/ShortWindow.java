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

    // Reads short number i of the window (two bytes each from offset), or 0 when i is not below length.
    public final int shortAt(int i) {
        // The absolute getShort leaves the buffer position unchanged.
        return i < this.length ? this.buffer.getShort(this.offset + i * 2) : 0;
    }
}
