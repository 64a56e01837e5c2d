// Stand-in for Minecraft's RegistryByteBuf: a byte buffer written, then read back.
package net.minecraft;

import java.nio.ByteBuffer;

public final class class_9129 {
    /**
     * Capacity is fixed at 1024 bytes, whereas Minecraft's Netty-backed buffer grows as it is
     * written.
     */
    private final ByteBuffer buffer = ByteBuffer.allocate(1024);
    private boolean reading;

    private ByteBuffer read() {
        if (!reading) buffer.flip();
        reading = true;
        return buffer;
    }

    public void writeInt(int value) {
        buffer.putInt(value);
    }

    public int readInt() {
        return read().getInt();
    }

    public void writeLong(long value) {
        buffer.putLong(value);
    }

    public long readLong() {
        return read().getLong();
    }

    public void writeBoolean(boolean value) {
        buffer.put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return read().get() != 0;
    }
}
