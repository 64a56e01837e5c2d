// Stand-in for Minecraft's Entity: a position, a look direction and a removed flag; no physics.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    private final class_5819 random = class_5819.method_43049(uuid.getLeastSignificantBits());
    class_1937 world;
    boolean removed;
    private class_243 pos = new class_243(0, 0, 0);
    private float yaw;
    private float pitch;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_5819 method_59922() {
        return random;
    }

    public class_2561 method_5477() {
        // Gives the Java class name, unlike Minecraft's entity type name.
        return class_2561.method_43470(getClass().getSimpleName());
    }

    public MinecraftServer method_5682() {
        return world instanceof class_3218 serverWorld ? serverWorld.method_8503() : null;
    }

    public class_243 method_19538() {
        return pos;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public void method_23327(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public float method_36454() {
        return yaw;
    }

    public class_243 method_5720() {
        return class_243.method_1030(pitch, yaw);
    }

    /** Standing on anything but air or water. */
    public boolean method_24828() {
        // Worked out from the block just below on each call, whereas Minecraft reads a flag that
        // its movement code sets.
        class_2680 below = world.method_8320(class_2338.method_49638(pos.method_1019(new class_243(0, -0.01, 0))));
        return !below.method_27852(class_2246.field_10124) && !below.method_27852(class_2246.field_10382);
    }

    public boolean method_5799() {
        return world.method_8320(method_24515()).method_27852(class_2246.field_10382);
    }

    public double method_5858(class_1297 other) {
        return pos.method_1025(other.pos);
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
        if (world instanceof class_3218 serverWorld) serverWorld.remove(this);
    }

    public boolean method_5851() {
        // Always false here; Minecraft reports the entity's glowing flag.
        return false;
    }

    public int method_22861() {
        return 0xFFFFFF;
    }
}
