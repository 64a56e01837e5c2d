// Stand-in for Minecraft's ItemGroup (creative tab), its builder, entries and display context.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entryCollector;

    private class_1761(class_7913 builder) {
        displayName = builder.displayName;
        icon = builder.icon;
        entryCollector = builder.entryCollector;
    }

    public static class_7913 method_47307(class_7915 row, int column) {
        // The row and column are ignored here, while Minecraft's builder keeps them to place the
        // tab.
        return new class_7913();
    }

    public class_2561 method_7737() {
        return displayName;
    }

    /** The stacks the tab shows, collected anew on every call. */
    public List<class_1799> method_47313() {
        List<class_1799> stacks = new ArrayList<>();
        // Minecraft's display context carries enabled features and permissions; this one is empty.
        entryCollector.accept(new class_8128(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    public enum class_7915 {
        field_41049,
        field_41050
    }

    public static final class class_8128 {
    }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    public static final class class_7913 {
        private class_2561 displayName;
        private Supplier<class_1799> icon;
        private class_7914 entryCollector;

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(this);
        }
    }
}
