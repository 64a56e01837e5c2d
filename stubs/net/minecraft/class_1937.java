// Stand-in for Minecraft's World: a flat world of stone under a grass layer at y 63, plus the blocks set in it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld"));
    public final class_5819 field_9229 = class_5819.method_43049(1L);
    public final boolean field_9236;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    long time;

    protected class_1937(boolean isClient) {
        field_9236 = isClient;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        int y = pos.method_10264();
        // Outside the build height Minecraft gives void air; this stub gives stone or air.
        return (y < 63 ? class_2246.field_10340 : y == 63 ? class_2246.field_10219 : class_2246.field_10124).method_9564();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        // True even outside the build height, where Minecraft returns false.
        return true;
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_27852(class_2246.field_10124);
    }

    /** Loaded within the build height of -64 to 319. */
    public boolean method_8477(class_2338 pos) {
        return pos.method_10264() >= -64 && pos.method_10264() < 320;
    }

    public long method_8510() {
        return time;
    }

    public class_5321<class_1937> method_27983() {
        return field_25179;
    }
}
