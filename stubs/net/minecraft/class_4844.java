// Stand-in for Minecraft's Uuids (its packet codec).
package net.minecraft;

import java.util.UUID;

public final class class_4844 {
    public static final class_9139<class_9129, UUID> field_48453 = new class_9139<>() {
        public UUID decode(class_9129 buf) {
            return new UUID(buf.readLong(), buf.readLong());
        }

        public void encode(class_9129 buf, UUID value) {
            buf.writeLong(value.getMostSignificantBits());
            buf.writeLong(value.getLeastSignificantBits());
        }
    };
}
