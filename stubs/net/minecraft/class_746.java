// Stand-in for Minecraft's ClientPlayerEntity; the host console's client has no world of its own.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746() {
        super(null);
    }
}
