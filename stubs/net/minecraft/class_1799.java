// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        // Empty stacks give null or their item here; Minecraft gives air.
        return item;
    }

    public int method_7947() {
        return count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public void method_57008(int amount, class_1309 entity) {
        if (!(entity instanceof class_1657 player && player.method_7337())) method_7934(amount);
    }
}
