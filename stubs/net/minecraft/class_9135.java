// Stand-in for Minecraft's PacketCodecs (the two the mod uses).
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_9129, Integer> field_49675 = new class_9139<>() {
        public Integer decode(class_9129 buf) {
            return buf.readInt();
        }

        public void encode(class_9129 buf, Integer value) {
            buf.writeInt(value);
        }
    };
    public static final class_9139<class_9129, Boolean> field_48547 = new class_9139<>() {
        public Boolean decode(class_9129 buf) {
            return buf.readBoolean();
        }

        public void encode(class_9129 buf, Boolean value) {
            buf.writeBoolean(value);
        }
    };
}
