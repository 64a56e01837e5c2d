// Stand-in for Minecraft's Vec3d.
package net.minecraft;

public final class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    /** The look vector of a pitch and a yaw in degrees. */
    public static class_243 method_1030(float pitch, float yaw) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(-yaw);
        return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public class_243 method_1019(class_243 other) {
        return new class_243(field_1352 + other.field_1352, field_1351 + other.field_1351, field_1350 + other.field_1350);
    }

    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    public double method_1027() {
        return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350;
    }

    public class_243 method_1029() {
        double length = Math.sqrt(method_1027());
        return length < 1.0E-4 ? new class_243(0, 0, 0) : method_1021(1 / length);
    }

    public double method_1025(class_243 other) {
        return other.method_1019(method_1021(-1)).method_1027();
    }

    @Override
    public String toString() {
        // One decimal each, where Minecraft prints the full double values.
        return String.format("(%.1f, %.1f, %.1f)", field_1352, field_1351, field_1350);
    }
}
