// Stand-in for Minecraft's BlockPos.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    public static class_2338 method_49638(class_243 pos) {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        // Builds a list of separate positions up front, while Minecraft iterates lazily and reuses
        // one mutable position.
        List<class_2338> all = new ArrayList<>();
        for (int x = Math.min(a.method_10263, b.method_10263); x <= Math.max(a.method_10263, b.method_10263); x++)
            for (int y = Math.min(a.method_10264, b.method_10264); y <= Math.max(a.method_10264, b.method_10264); y++)
                for (int z = Math.min(a.method_10260, b.method_10260); z <= Math.max(a.method_10260, b.method_10260); z++)
                    all.add(new class_2338(x, y, z));
        return all;
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263 + dx, method_10264 + dy, method_10260 + dz);
    }

    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }
}
