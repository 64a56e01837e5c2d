// Stand-in for Minecraft's BlockState.
package net.minecraft;

public final class class_2680 {
    /**
     * No properties here, unlike Minecraft.
     */
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }
}
