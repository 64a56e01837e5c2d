// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

public class class_3222 extends class_1657 {
    private final String name;
    /** 0 for a plain player, 4 for an operator. */
    public int permissionLevel;

    public class_3222(class_3218 world, String name) {
        super(world);
        this.name = name;
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }
}
