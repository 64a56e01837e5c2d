// Stand-in for Minecraft's Formatting (the two colours the mod uses).
package net.minecraft;

public enum class_124 {
    field_1060(0x55FF55),
    field_1061(0xFF5555);

    final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }
}
